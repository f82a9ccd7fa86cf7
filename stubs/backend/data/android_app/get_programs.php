[
 {
  "title": "News at Nine",
  "description": "The day's main stories, every night at nine.",
  "image": "http://channel.example/images/item1.png"
 },
 {
  "title": "Sports Roundup",
  "description": "Scores, highlights and interviews from the week in sport.",
  "image": "http://channel.example/images/item2.png"
 },
 {
  "title": "Morning Show",
  "description": "Weather, traffic and guests to start the day.",
  "image": "http://channel.example/images/item3.png"
 }
]
