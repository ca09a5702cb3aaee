/*
 * Gives Moshi adapters for any unannotated enum type and for List of an enum. In both, unknown
 * JSON constants become null instead of failing the parse.
 */
package com.jalderex.jobs.components.network.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class EnumListAdapterFactory : JsonAdapter.Factory {

  override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
    when {
      // A type with qualifier annotations is left to other adapters.
      annotations.isNotEmpty() -> return null
    }
    return Types.getRawType(type).run {
      when {
        // A plain enum field holding an unknown constant decodes to null. nullSafe also lets JSON
        // null through as null.
        isEnum -> EnumJsonAdapter.create(this as Class<out Enum<*>>).withUnknownFallback(null).nullSafe()
        else -> createEnumListAdapter(
          rawType = this,
          type = type
        )
      }
    }
  }

  fun createEnumListAdapter(
    rawType: Class<*>,
    type: Type
  ): JsonAdapter<*>? = when {
    // Only an exact java.util.List with one type argument matches, which is what a Kotlin List or
    // MutableList maps to. Set, Collection or a raw List gets null, so Moshi goes on to later
    // adapters.
    rawType == List::class.java && type is ParameterizedType -> {
      when {
        type.actualTypeArguments.size == 1 -> {
          val enumType = Types.getRawType(type.actualTypeArguments.first())
          when {
            enumType.isEnum ->
              EnumListJsonAdapter(enumType as Class<out Enum<*>>).nullSafe()
            else -> null
          }
        }
        else -> null
      }
    }
    else -> null
  }
}
