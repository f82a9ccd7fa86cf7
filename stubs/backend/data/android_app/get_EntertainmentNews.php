[
 {
  "title": "Drama serial wins viewers' award",
  "description": "The channel's evening drama won the viewers' choice award.",
  "image": "http://newschannel.example/images/item3.png"
 },
 {
  "title": "Music festival line-up announced",
  "description": "Twelve bands will play over two days in the park.",
  "image": "http://newschannel.example/images/item6.png"
 }
]
