package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

// Names the screens use for the merged click dispatchers; the kind passed picks the same branch.
typealias IndexedClickListener = ClickListenerQ
typealias CaptionClickListener = ClickListenerQ
typealias IconClickListener = ClickListenerQ
typealias HostClickListener = ClickListenerR
typealias PageTabClickListener = ClickListenerR
typealias ActivityClickListener = ClickListenerR
typealias FragmentClickListener = ClickListenerR
typealias TabClickListener = ClickListenerS
typealias SummaryClickListener = ClickListenerS
typealias BackClickListener = ButtonClickListener
