package com.talsarex.base.locale

/** Whether the locale's language is German. */
fun AppLocale.isGerman(): Boolean = language == Language.GERMAN

/** The skin analysis' spoken instructions (assets/audio_instructions) are German only. */
fun AppLocale.supportsAudioInstructions(): Boolean = isGerman()
