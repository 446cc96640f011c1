/*
 * Fills every field of an AlarmRecord, including two repeat tags, and checks that toByteArray and
 * parseFrom give back the same values. A second test puts fields the record does not declare ahead
 * of its bytes, which parseFrom must skip, and feeds truncated bytes, which must raise
 * InvalidProtocolBufferException.
 */
package com.pelvevan.records

import app.proto.AlarmRecord
import app.proto.RecordTag
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import java.io.ByteArrayOutputStream

/** Alarm records written with writeTo read back through parseFrom. */
class AlarmRecordTest {
    /**
     * A RecordTag holding only its text, the one field compared.
     */
    private fun tag(text: String) = RecordTag().apply { this.text = text }

    private fun record() = AlarmRecord().apply {
        label = "Gym"
        ringtone = "kittyparty"
        timeMillis = 1_700_000_000_000L
        repeatDays = "Mo,We"
        interval = 86_400_000L
        createdAt = 1_600_000_000_000L
        note = "bring shoes"
        color = "#2196F3"
        icon = "ic_alarm"
        category = "sport"
        sound = "hamster"
        volume = 7
        // The record's default repeats list may be immutable, so it is replaced by a mutable copy
        // with room for the two tags.
        repeats = repeats.mutableCopyWithCapacity(2)
        repeats.add(tag("weekday"))
        repeats.add(tag("early"))
    }

    private fun assertSameRecord(expected: AlarmRecord, actual: AlarmRecord) {
        // Records are compared as a list of every field value, with the tags reduced to their
        // texts.
        val fields = { r: AlarmRecord ->
            listOf(r.label, r.ringtone, r.timeMillis, r.repeatDays, r.interval, r.createdAt, r.note,
                r.color, r.icon, r.category, r.sound, r.volume, r.repeats.map { it.text })
        }
        assertEquals(fields(expected), fields(actual))
    }

    @Test
    fun everyFieldAndBothTagsReadBack() {
        val original = record()
        val bytes = original.toByteArray()
        // The declared serialized size must equal the number of bytes written.
        assertEquals(original.serializedSize, bytes.size)
        assertSameRecord(original, AlarmRecord.parseFrom(bytes))
    }

    @Test
    fun unknownFieldsAreSkippedAndMalformedBytesThrow() {
        val original = record()
        val withUnknown = ByteArrayOutputStream()
        val output = CodedOutputStream.newInstance(withUnknown)
        // Fields 20 and 21 are written ahead of the record's own bytes, and parsing must skip
        // both.
        output.writeInt64(20, 42L)
        output.writeString(21, "from a newer version")
        output.flush()
        withUnknown.write(original.toByteArray())
        assertSameRecord(original, AlarmRecord.parseFrom(withUnknown.toByteArray()))

        // Field 1 says five bytes follow, but only one does.
        try {
            // 10 is field 1 with the length-delimited wire type, 5 the claimed length, and only
            // one byte follows.
            AlarmRecord.parseFrom(byteArrayOf(10, 5, 'G'.code.toByte()))
            fail("truncated bytes must not parse")
        } catch (expected: InvalidProtocolBufferException) {
        }
    }
}
