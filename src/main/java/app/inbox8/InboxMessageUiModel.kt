/*
 * Carries an inbox message ready for display, with non-null text fields and a preformatted date,
 * and lets Android parcel it. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order, because a parcel stores no field names.
 */
package app.inbox8

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class InboxMessageUiModel(
    val messageId: String,
    val title: String,
    val summary: String,
    val text: String,
    val contentUrl: String,
    val type: InboxMessageType,
    val sentDate: Date,
    val dateFormatted: String,
    val expiryDate: Date?,
    val isRead: Boolean,
    val deeplink: String?,
) : Parcelable {

    /**
     * Dates are written through Java serialization and the type by its enum name. A null
     * expiryDate is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(text)
        parcel.writeString(contentUrl)
        parcel.writeString(type.name)
        parcel.writeSerializable(sentDate)
        parcel.writeString(dateFormatted)
        parcel.writeSerializable(expiryDate)
        // Read state is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeString(deeplink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InboxMessageUiModel> {
        /**
         * Every string except deeplink is asserted non-null. valueOf throws if the stored name
         * matches no InboxMessageType constant.
         */
        override fun createFromParcel(parcel: Parcel): InboxMessageUiModel {
            return InboxMessageUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                InboxMessageType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InboxMessageUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
