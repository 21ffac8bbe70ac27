package com.solronor.zenfast

class MainActivity : androidx.activity.ComponentActivity()
