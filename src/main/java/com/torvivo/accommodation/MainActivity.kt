package com.torvivo.accommodation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set up before any content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent { AstorTheme { AstorApp() } }
    }
}
