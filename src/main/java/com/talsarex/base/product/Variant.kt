/*
 * Holds one product variant decoded from JSON by kotlinx.serialization, with JSON key names mapped
 * through SerialName, and lets it be passed between Android components as a Parcelable.
 * writeToParcel writes each constructor field in declaration order, and CREATOR.createFromParcel
 * reads them back in that same order as positional constructor arguments, so both sequences must
 * change together. Nullable values and nested parcelables are preceded by an int marker, 0 for
 * null and 1 for present, and lists and maps by their size. The derived price and oldPrice are
 * never written; they are recomputed whenever a Variant is constructed, including on unparcelling.
 */
package com.talsarex.base.product

import android.os.Parcel
import android.os.Parcelable
import validation.AudioInstructionIssueValidator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Every constructor field has a default, so JSON that lacks a key still decodes; availability
 * falls back to UNAVAILABLE rather than null.
 */
@Serializable
data class Variant(

    val id: String = "",
    val name: String = "",
    val size: String? = null,
    @SerialName("white_price") val whitePrice: Double? = null,
    @SerialName("red_price") val redPrice: Double? = null,
    @SerialName("card_price") val cardPrice: Double? = null,
    @SerialName("isSpecialOffer") val isSpecialOffer: Boolean = false,
    @SerialName("base_price") val basePrice: Double? = null,
    @SerialName("base_size") val baseSize: String? = null,
    val currency: String? = null,
    @SerialName("deliveryDetails") val shippingDetails: ShippingDetails? = null,
    @SerialName("image_url") val imageUrl: String = "",
    val imageUrls: List<String> = listOf(),
    @SerialName("detail_image_url") val detailImageUrl: String? = null,
    @SerialName("giveAway") val isGiveAway: Boolean = false,
    val availability: Availability? = Availability.UNAVAILABLE,
    val numberOfContentUnits: Double = 0.0,
    val contentUnit: String = "",
    val fullNameForTracking: String = "",
    @SerialName("engravable") val isEngravable: Boolean = false,
    val hasGiveaway: Boolean = false,
    @SerialName("giveawayDetails") val giveawayDetails: GiveAwayDetails? = null,
    @SerialName("kleck_url") val kleck_url: String? = null,
    @SerialName("engraveImageUrl") val engravablePreviewImageUrl: String? = null,
    @SerialName("webshopUrl") val webshopUrl: String? = null,
    val flags: List<Flag> = listOf(),
    @SerialName("isMarketplaceProduct") val fromMarketplace: Boolean = false,
    @SerialName("makeupProductType") val makeUpProductType: String? = null,
    @SerialName("vendorName") val vendor: String? = null,
    val isInWishlist: Boolean? = false,
    val shareableWebshopUrl: String? = null,
    @SerialName("addToCartPayload") val addToBasketPayload: Map<String, String>? = null,
    val dataLayer: Map<String, String>? = null,
    val designTemplate: DesignTemplate? = null,
    val isBackfill: Boolean? = null,
    val finishFilters: List<FinishFilter> = listOf(),
    val colorFilter: String? = null,
    val selverelRenderData: JsonElement? = null,
    @SerialName("color") val color: RGBColor? = null,
    @SerialName("lowest_price") val lowestPrice30Days: Double? = null,
    ) : Parcelable {

    // The red price applies when the check on this variant passes, otherwise the white price.
    @SerialName("price")
    val price: Double? = if(AudioInstructionIssueValidator.isSpecialCard(this)) redPrice else whitePrice
    // Always equal to whitePrice, so when price also falls back to the white price, the two values
    // are the same.
    @SerialName("oldPrice")
    val oldPrice: Double? = whitePrice

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here is the parcel format: createFromParcel consumes values strictly in
    // this sequence, so inserting, removing or reordering a write without the matching read shifts
    // every later field.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(size)
        // A whitePrice of 12.5 writes 1 and then 12.5, while null writes only 0, so the reader
        // checks the int first and reads a double only when it is non-zero.
        if(whitePrice == null) out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeDouble(whitePrice)
        }
        if(redPrice == null) out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeDouble(redPrice)
        }
        if(cardPrice == null) out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeDouble(cardPrice)
        }
        // Booleans are written as 1 or 0; the reader treats any non-zero int as true.
        out.writeInt(if(isSpecialOffer) 1 else 0)
        if(basePrice == null) out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeDouble(basePrice)
        }
        out.writeString(baseSize)
        out.writeString(currency)
        if(shippingDetails == null) out.writeInt(0)
        else{
            out.writeInt(1)
            // Nested parcelables are written inline without a class name, and the reader calls the
            // matching CREATOR directly, so the concrete type must stay the same on both sides.
            shippingDetails.writeToParcel(out, flags)
        }
        out.writeString(imageUrl)
        out.writeStringList(imageUrls)
        out.writeString(detailImageUrl)
        out.writeInt(if(isGiveAway) 1 else 0)
        if(availability == null) out.writeInt(0)
        else{
            out.writeInt(1)
            // Availability is stored by constant name rather than ordinal and restored with
            // valueOf.
            out.writeString(availability.name)
        }
        out.writeDouble(numberOfContentUnits)
        out.writeString(contentUnit)
        out.writeString(fullNameForTracking)
        out.writeInt(if(isEngravable) 1 else 0)
        out.writeInt(if(hasGiveaway) 1 else 0)
        if(giveawayDetails == null) out.writeInt(0)
        else{
            out.writeInt(1)
            giveawayDetails.writeToParcel(out, flags)
        }
        out.writeString(kleck_url)
        out.writeString(engravablePreviewImageUrl)
        out.writeString(webshopUrl)
        // this.flags is the list field, while the bare flags is the int write-flags parameter
        // passed on to each child. The count comes first so the reader knows how many entries
        // follow.
        out.writeInt(this.flags.size)
        for (flag in this.flags) {
            flag.writeToParcel(out, flags)
        }
        out.writeInt(if(fromMarketplace) 1 else 0)
        out.writeString(makeUpProductType)
        out.writeString(vendor)
        // The nullable Boolean needs two ints: null writes 0, false writes 1 then 0, true writes 1
        // then 1.
        if(isInWishlist == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isInWishlist) 1 else 0)
        }
        out.writeString(shareableWebshopUrl)
        if(addToBasketPayload == null) out.writeInt(0)
        else{
            out.writeInt(1)
            // A map with two entries writes 1, 2, key1, value1, key2, value2, in the map's
            // iteration order.
            out.writeInt(addToBasketPayload.size)
            for(entry in addToBasketPayload.entries){
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        if(dataLayer == null) out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeInt(dataLayer.size)
            for(entry in dataLayer.entries){
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }

        if(designTemplate == null) out.writeInt(0)
        else{
            out.writeInt(1)
            designTemplate.writeToParcel(out, flags)
        }
        if(isBackfill == null) out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeInt(if(isBackfill) 1 else 0)
        }
        // The list is non-null, so only its size is written, with no null marker; an empty list
        // writes just 0.
        out.writeInt(finishFilters.size)
        for(finishFilter in finishFilters){
            finishFilter.writeToParcel(out, flags)
        }
        out.writeString(colorFilter)
        // The JSON element is written as its JSON text, and the reader parses that text back into
        // a JsonElement; a null element is written as a null string.
        out.writeString(selverelRenderData?.toString())
        if(color == null) out.writeInt(0)
        else{
            out.writeInt(1)
            color.writeToParcel(out, flags)
        }
        if(lowestPrice30Days == null) out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeDouble(lowestPrice30Days)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Variant> = object : Parcelable.Creator<Variant> {
            override fun createFromParcel(parcel: Parcel): Variant {
                // Arguments are positional and must follow the write order; the !! reads are for
                // fields that writeToParcel always writes from non-null values.
                return Variant(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readDouble(),
                    if(parcel.readInt() == 0) null else parcel.readDouble(),
                    if(parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else ShippingDetails.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                        if(parcel.readInt() == 0) null else Availability.valueOf(parcel.readString()!!),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else GiveAwayDetails.CREATOR.createFromParcel(parcel),
                    (parcel.readString()),
                    (parcel.readString()),
                    (parcel.readString()),
                    (ArrayList<Flag>().also { flags->
                        val size = parcel.readInt()

                        // Reads exactly the number of Flag entries announced by the preceding
                        // size, leaving the parcel positioned at fromMarketplace.
                        for(i in 0 until size)
                            flags.add(Flag.CREATOR.createFromParcel(parcel))
                    }),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        LinkedHashMap<String, String>(size).also { result ->
                            for(i in 0 until size){
                                // The key is read before the value because Kotlin evaluates the
                                // index before the assigned value, matching the key-then-value
                                // write order; LinkedHashMap keeps the pairs in their written
                                // order.
                                result[parcel.readString()!!] = parcel.readString()!!
                            }
                        }
                    },
                    if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        LinkedHashMap<String, String>(size).also { result ->
                            for(i in 0 until size){
                                result[parcel.readString()!!] = parcel.readString()!!
                            }
                        }
                    },
                    if(parcel.readInt() == 0) null else DesignTemplate.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    ArrayList<FinishFilter>().also { finishFilters->
                        val size = parcel.readInt()
                        // A size of 0 leaves the list empty and reads nothing more for it.
                        for(i in 0 until size)
                            finishFilters.add(FinishFilter.CREATOR.createFromParcel(parcel))
                    },
                    parcel.readString(),
                    parcel.readString()?.let { Json.parseToJsonElement(it) },
                    if(parcel.readInt() == 0) null else RGBColor.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            // Gives an array of nulls of the requested length for the Parcelable framework to
            // fill.
            override fun newArray(size: Int): Array<Variant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
