package com.fentavio.storyly.core.analytics.event

interface STREvent {
    val type: String
}
