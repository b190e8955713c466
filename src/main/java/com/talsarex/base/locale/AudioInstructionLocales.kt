package com.talsarex.base.locale

/** Whether the locale's language is German (written from its caller, IntroOverlay). */
fun AppLocale.isGerman(): Boolean = language == Language.GERMAN

/** The skin analysis' spoken instructions (assets/audio_instructions) are German only (written from its caller, SylaRexScreen). */
fun AppLocale.supportsAudioInstructions(): Boolean = isGerman()
