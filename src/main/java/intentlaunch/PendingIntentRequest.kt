/*
 * Carries an IntentSender, an optional Intent and the two ints flagMask and flagValues across a
 * Parcel. The constructor reads the fields in the same order that writeToParcel writes them:
 * sender, intent, flagMask, flagValues. CREATOR rebuilds instances through that constructor, so
 * changing one order without the other misreads every field after the change.
 */
package intentlaunch

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class PendingIntentRequest(parcel: Parcel) : Parcelable {
    @JvmField
    val sender: IntentSender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!

    @JvmField
    val intent: Intent? = parcel.readParcelable<Intent>(Intent::class.java.classLoader)

    @JvmField
    val flagMask: Int = parcel.readInt()

    @JvmField
    val flagValues: Int = parcel.readInt()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.sender, flags)
        parcel.writeParcelable(this.intent, flags)
        parcel.writeInt(this.flagMask)
        parcel.writeInt(this.flagValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingIntentRequest> = object : Parcelable.Creator<PendingIntentRequest> {
            override fun createFromParcel(parcel: Parcel) = PendingIntentRequest(parcel)

            // The returned array is filled with nulls, as Parcelable.Creator requires.
            override fun newArray(size: Int) = arrayOfNulls<PendingIntentRequest>(size)
        }
    }
}
