[
 {
  "title": "New motorway section opens",
  "description": "The section cuts travel time between two cities by an hour.",
  "image": "http://newschannel.example/images/item6.png"
 },
 {
  "title": "Wheat harvest above target",
  "description": "Officials say this year's harvest passed the set target.",
  "image": "http://newschannel.example/images/item2.png"
 }
]
