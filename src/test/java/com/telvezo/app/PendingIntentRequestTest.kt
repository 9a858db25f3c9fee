/*
 * Checks that PendingIntentRequest keeps its sender, optional intent and two flag ints through
 * writeToParcel and CREATOR. A request is first built from a parcel written by hand, then written
 * and read again.
 */
package com.telvezo.app

import android.content.Intent
import android.content.IntentSender
import android.os.Binder
import android.os.Parcel
import intentlaunch.PendingIntentRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 10: a PendingIntentRequest survives a Parcel through its CREATOR. */
@RunWith(RobolectricTestRunner::class)
class PendingIntentRequestTest {
    /** Robolectric's PendingIntent gives a sender with no binder, which can't be parcelled. */
    private val sender = IntentSender(Binder())

    /**
     * Writes in the order this test expects CREATOR to read: sender, intent, flag mask, flag
     * values. It rewinds so the parcel can be read at once.
     */
    private fun parcel(sender: IntentSender, intent: Intent?, flagMask: Int, flagValues: Int) = Parcel.obtain().apply {
        writeParcelable(sender, 0)
        writeParcelable(intent, 0)
        writeInt(flagMask)
        writeInt(flagValues)
        setDataPosition(0)
    }

    /**
     * Writing and reading must agree on layout, or the fields come back shifted.
     */
    private fun roundTrip(request: PendingIntentRequest): PendingIntentRequest {
        val parcel = Parcel.obtain()
        request.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return PendingIntentRequest.CREATOR.createFromParcel(parcel)
    }

    @Test
    fun parcelRoundTripKeepsEveryField() {
        val fillIn = Intent("telvezo.FILL_IN").putExtra("page", "https://panel.example")
        // Read from the hand-written parcel, then round-tripped, so both directions are covered.
        val request = roundTrip(PendingIntentRequest.CREATOR.createFromParcel(parcel(sender, fillIn, 0x10, 0x30)))
        assertEquals(sender, request.sender)
        assertEquals("https://panel.example", request.intent!!.getStringExtra("page"))
        assertEquals(fillIn.action, request.intent!!.action)
        assertEquals(0x10, request.flagMask)
        assertEquals(0x30, request.flagValues)

        // A null intent must stay null, and the other fields must survive beside it.
        val withoutIntent = roundTrip(PendingIntentRequest.CREATOR.createFromParcel(parcel(sender, null, 1, 2)))
        assertNull(withoutIntent.intent)
        assertEquals(listOf(sender, 1, 2), listOf(withoutIntent.sender, withoutIntent.flagMask, withoutIntent.flagValues))
    }
}
