/*
 * These aliases give the shared click dispatchers screen-specific names. Each alias is the same
 * class, so behaviour comes only from the kind passed.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

// Names the screens use for the merged click dispatchers; the kind passed picks the same branch.
typealias CaptionClickListener = ClickListenerQ
typealias IconClickListener = ClickListenerQ
typealias PageTabClickListener = ClickListenerR
typealias TabClickListener = ClickListenerS
typealias SummaryClickListener = ClickListenerS
typealias BackClickListener = ButtonClickListener
