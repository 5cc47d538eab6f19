<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>本地HTML</title>
</head>
<body>
<h3>本地HTML</h3>
<p>这是应用自带的本地页面。</p>
</body>
</html>
