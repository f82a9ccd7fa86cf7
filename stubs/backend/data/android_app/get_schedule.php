[
 {
  "timing": "08:00 AM",
  "title": "Morning Show"
 },
 {
  "timing": "01:00 PM",
  "title": "Sports Roundup"
 },
 {
  "timing": "09:00 PM",
  "title": "News at Nine"
 }
]
