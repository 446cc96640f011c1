/*
 * Round-trips each model through a Parcel with its own CREATOR and compares it by equality with
 * the original, and round-trips repeat and theme-item lists through the JSON converter. Both forms
 * are tested because the models travel between screens as parcels and are stored as JSON.
 */
package com.pelvevan.records

import android.os.Parcel
import android.os.Parcelable
import app.alarm.schedule.RepeatAndThemeJsonConverter
import com.pelvevan.R
import com.pelvevan.model.AlarmModel
import com.pelvevan.model.DifficultyModel
import com.pelvevan.model.RepeatModel
import com.pelvevan.model.SnoozeModel
import com.pelvevan.model.ThemeItemModel
import com.pelvevan.model.ThemeModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The models travel between screens as parcels and are stored as JSON: both must round-trip. */
@RunWith(RobolectricTestRunner::class)
class ModelParcelTest {
    /**
     * Writes the model, rewinds, reads it back through the creator and recycles the parcel after
     * reading.
     */
    private fun roundTrip(model: Parcelable, creator: Parcelable.Creator<*>): Any? {
        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        // Without rewinding, reading would start at the end of the written data.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun parcelsReadBackEqual() {
        // Each pair holds a model and its creator; the second ThemeModel has a null icon to cover
        // that case.
        val models = listOf(
            AlarmModel(7L, 1_700_000_000_000L, "07:05 AM", "[]", "Gym", true, 10, 102, 103) to AlarmModel.CREATOR,
            DifficultyModel(102, "Medium", true, "[]") to DifficultyModel.CREATOR,
            RepeatModel("Mo", true) to RepeatModel.CREATOR,
            SnoozeModel(15, true) to SnoozeModel.CREATOR,
            ThemeItemModel(R.drawable.cat02, true) to ThemeItemModel.CREATOR,
            ThemeModel(103, R.drawable.ic_thumb_pengu, "Happy Pengu", true, "[]") to ThemeModel.CREATOR,
            ThemeModel(101, null, "Kitty Party", false, "[]") to ThemeModel.CREATOR
        )
        for ((model, creator) in models) {
            // assertEquals uses each model's equals, so every field must survive the trip.
            assertEquals(model, roundTrip(model, creator))
        }
    }

    @Test
    fun jsonConverterKeepsListsInOrder() {
        val converter = RepeatAndThemeJsonConverter()
        val repeats = listOf(RepeatModel("Mo", true), RepeatModel("Tu", false), RepeatModel("Su", true))
        // Order matters: the lists read back must equal the originals item by item.
        assertEquals(repeats, converter.repeatsFromJson(converter.repeatsToJson(repeats)))
        val items = listOf(ThemeItemModel(R.drawable.cat01, false), ThemeItemModel(R.drawable.pengu03, true))
        assertEquals(items, converter.themeItemsFromJson(converter.themeItemsToJson(items)))
    }
}
