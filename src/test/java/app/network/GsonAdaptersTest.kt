/*
 * Checks the Gson from ApiClient.createGson() on each custom JSON shape: weekly hours, Unix-second
 * dates, objects with one key, image URLs, fb settings, day lists and personal fields. It also
 * covers the forms that mean absent, such as false, [] and "".
 */
package app.network

import com.foodsoul.data.dto.FieldError
import com.foodsoul.data.dto.Image
import com.foodsoul.data.dto.PersonalFields
import com.foodsoul.data.dto.about.AboutWorkTime
import com.foodsoul.data.dto.about.SocialNetwork
import com.foodsoul.data.dto.delivery.TimePeriod
import com.foodsoul.data.dto.delivery.WorkTime
import com.foodsoul.data.dto.foods.DaysOfWeek
import com.foodsoul.data.dto.settings.FBSettings

import java.util.Date

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GsonAdaptersTest {
    private val gson = ApiClient.createGson()

    /**
     * fromJson returns null when an adapter returns null, which the assertNull checks rely on.
     */
    private inline fun <reified T> read(json: String): T? = gson.fromJson(json, T::class.java)

    @Test
    fun periodsAndWeeks() {
        assertEquals(TimePeriod("10:00", "22:00"), read<TimePeriod>("\"10:00-22:00\""))
        // The same false gives an empty list in WorkTime here but a null day in AboutWorkTime
        // below.
        assertEquals(
            WorkTime(mapOf(1 to listOf(TimePeriod("10:00", "14:00"), TimePeriod("15:00", "22:00")), 7 to emptyList())),
            read<WorkTime>("""{"1": ["10:00-14:00", "15:00-22:00"], "7": false}""")
        )
        assertEquals(
            AboutWorkTime(mapOf(1 to TimePeriod("10:00", "22:00"), 7 to null)),
            read<AboutWorkTime>("""{"1": "10:00-22:00", "7": false}""")
        )
    }

    @Test
    fun otherShapesAndTheirAbsentForms() {
        // 1700000000 seconds reads as 1_700_000_000_000 ms.
        assertEquals(Date(1_700_000_000_000), read<Date>("1700000000"))
        assertEquals(SocialNetwork("instagram", "https://i.example/shop"), read<SocialNetwork>("""{"instagram": "https://i.example/shop"}"""))
        assertEquals(Image("https://i.example/a.png"), read<Image>("\"https://i.example/a.png\""))
        // Both a boolean and an empty string mean no image.
        assertNull(read<Image>("false"))
        assertNull(read<Image>("\"\""))
        assertEquals(FBSettings("123", true), read<FBSettings>("""{"app_id": "123", "enabled": 1}"""))
        // enabled 0 reads as false, and 1 as true.
        assertEquals(FBSettings("123", false), read<FBSettings>("""{"app_id": "123", "enabled": 0}"""))
        // Both [] and false give null settings.
        assertNull(read<FBSettings>("[]"))
        assertNull(read<FBSettings>("false"))
        assertEquals(FieldError("phone", listOf("Wrong number")), read<FieldError>("""{"phone": "Wrong number"}"""))
        assertEquals(FieldError("phone", listOf("a", "b")), read<FieldError>("""{"phone": ["a", "b"]}"""))
        assertEquals(DaysOfWeek(setOf(1, 3, 5)), read<DaysOfWeek>("\"1,3,5\""))
        // An empty string is an empty set, not an error.
        assertEquals(DaysOfWeek(emptySet()), read<DaysOfWeek>("\"\""))
        assertEquals(
            PersonalFields(mapOf("name" to 2, "email" to 1, "birthday" to 0)),
            read<PersonalFields>("""{"name": 2, "email": 1, "birthday": 0}""")
        )
        // [] for personal fields gives an empty map, not null.
        assertEquals(PersonalFields(emptyMap()), read<PersonalFields>("[]"))
    }
}
