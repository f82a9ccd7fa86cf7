[
 {
  "title": "City council opens the new river bridge",
  "description": "The new bridge across the river opened to traffic this morning after three years of work. The council says it will cut the drive between the two halves of the city by twenty minutes.",
  "image": "http://newschannel.example/images/item1.png"
 },
 {
  "title": "Rain expected over the weekend",
  "description": "Forecasters expect showers from Saturday noon.",
  "image": "http://newschannel.example/images/item2.png"
 },
 {
  "title": "Book fair draws record crowds",
  "description": "Organisers counted more visitors than in any year before.",
  "image": "http://newschannel.example/images/item3.png"
 }
]
