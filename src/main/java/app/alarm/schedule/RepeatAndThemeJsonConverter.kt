/*
 * Converts repeat-day and theme-item lists to and from JSON with Gson, reading each list back as a
 * typed array so the element type survives erasure.
 */
package app.alarm.schedule

import com.google.gson.Gson
import com.pelvevan.model.RepeatModel
import com.pelvevan.model.ThemeItemModel

class RepeatAndThemeJsonConverter {
    fun repeatsToJson(value: List<RepeatModel>): String = Gson().toJson(value)
    fun repeatsFromJson(value: String): List<RepeatModel> =
        (Gson().fromJson(value, Array<RepeatModel>::class.java) as Array<RepeatModel>).toList()
    fun themeItemsToJson(value: List<ThemeItemModel>): String = Gson().toJson(value)
    fun themeItemsFromJson(value: String): List<ThemeItemModel> =
        (Gson().fromJson(value, Array<ThemeItemModel>::class.java) as Array<ThemeItemModel>).toList()
}
