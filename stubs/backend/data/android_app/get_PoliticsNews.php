[
 {
  "title": "Local elections set for spring",
  "description": "The election commission announced the date of the local polls.",
  "image": "http://newschannel.example/images/item5.png"
 },
 {
  "title": "Ministers meet on water sharing",
  "description": "Provincial ministers met to discuss the water accord.",
  "image": "http://newschannel.example/images/item1.png"
 }
]
