[
 {
  "title": "Home side wins the series",
  "description": "A late century sealed the series on the final day.",
  "image": "http://newschannel.example/images/item2.png"
 },
 {
  "title": "Hockey team names new captain",
  "description": "The federation named its new captain ahead of the cup.",
  "image": "http://newschannel.example/images/item4.png"
 }
]
