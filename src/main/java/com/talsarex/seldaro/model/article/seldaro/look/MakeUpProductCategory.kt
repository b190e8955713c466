/*
 * Make-up product categories, each with an id string whose case varies, for example "Foundation"
 * versus "concealer". kotlinx.serialization encodes these values by constant name, not by id.
 */
package com.talsarex.seldaro.model.article.seldaro.look

import kotlinx.serialization.Serializable

@Serializable
enum class MakeUpProductCategory(val id: String) {
    UNDEFINED("undefined"),
    FOUNDATION("Foundation"),
    BLUSH("Blush"),
    EYESHADOW("Eyeshadow"),
    EYELINER("Eyeliner"),
    LIPLINER("Lipliner"),
    LIPSTICK("Lipstick"),
    MASCARA("Mascara"),
    HIGHLIGHTER("Highlighter"),
    CONTOUR("Contour"),
    BROW("Brow"),
    CONCEALER("concealer"),
    CUSHION("cushion"),
    SETTINGSSPRAY("settingspray"),
    PRIMER("primer"),
    FALSELASH("falselash");
}
