[
 {
  "title": "Parliament passes the budget",
  "description": "The budget passed with a clear majority after a long debate.",
  "image": "http://newschannel.example/images/item4.png"
 },
 {
  "title": "Fuel prices unchanged",
  "description": "The regulator left fuel prices as they were for another month.",
  "image": "http://newschannel.example/images/item5.png"
 }
]
