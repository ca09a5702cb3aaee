/*
 * Converts ContextElement to and from JSON with Moshi, reading and writing only the elements key
 * and handing the list to Moshi's adapter for List<SlackElement>. While reading, fromJson records
 * in a bit mask whether elements appeared. If it did, the primary constructor is called. Otherwise
 * a reflected defaults constructor is used, so Kotlin applies the property's default value.
 */
package com.jalderex.jobs.feature.feedback.send.api.slack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContextElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContextElement>() {

    /**
     * Cached reflected constructor; Volatile makes a value stored by one thread visible to others,
     * and a race at worst looks it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ContextElement>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("elements")

    private val listOfSlackElementAdapter: JsonAdapter<List<SlackElement>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlackElement::class.java,
            ),
            emptySet(),
            "elements",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"ContextElement"})"

    override fun fromJson(reader: JsonReader): ContextElement {
        // Bit 0 set means elements has not been seen yet; -1 starts with every bit set.
        var mask0 = -1
        var elements: List<SlackElement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    elements = listOfSlackElementAdapter.fromJson(reader)
                    // Clears bit 0 even when the JSON value is null, so an explicit null counts as
                    // present and bypasses the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"elements":[]} leaves mask0 at -2 (0xfffffffe) and takes this branch, while {}
        // or only unknown keys keep -1 and go to the defaults constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            ContextElement(
                elements = elements,
            )
        } else {
            // Looks up the synthetic defaults constructor once, caches it and invokes it with the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ContextElement> =
                this.constructorRef
                    ?: ContextElement::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and mask0 tells the constructor which
            // arguments to replace with defaults.
            localConstructor.newInstance(
                elements,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContextElement?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("elements")
        // Elements are written through the same delegate adapter used for reading, so the list's
        // format matches on both sides.
        listOfSlackElementAdapter.toJson(writer, value_.elements)
        writer.endObject()
    }
}
