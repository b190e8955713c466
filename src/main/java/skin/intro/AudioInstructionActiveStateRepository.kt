package skin.intro

/** One step of the intro: its label (string resource) and its picture (drawable). */
data class AudioInstructionActiveStateRepository(val id: Int, val imageRes: Int)
