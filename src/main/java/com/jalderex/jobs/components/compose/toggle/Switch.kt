/*
 * Embeds an Android SwitchCompat with custom thumb and track drawables in Compose. The view is
 * built once in the factory. Each recomposition pushes checked into it, and user toggles go to the
 * latest onCheckedChange.
 */
package com.jalderex.jobs.components.compose.toggle

import android.content.Context
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.jalderex.jobs.R

@Composable
public fun Switch(
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier,
): Unit {
  // Because the listener is set only once in the factory, it reads the newest callback through
  // this state instead of the first one captured.
  val currentOnCheckedChange: (Boolean) -> Unit by rememberUpdatedState(onCheckedChange)
  AndroidView(
    factory = { context: Context ->
      val switchCompat: SwitchCompat = SwitchCompat(context)
      switchCompat.thumbDrawable = ContextCompat.getDrawable(context, R.drawable.bg_switch_thumb)
      switchCompat.trackDrawable = ContextCompat.getDrawable(context, R.drawable.bg_switch_track)
      switchCompat.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> currentOnCheckedChange.invoke(isChecked) }
      switchCompat
    },
    modifier = modifier,
    update = { it.isChecked = checked },
  )
}
