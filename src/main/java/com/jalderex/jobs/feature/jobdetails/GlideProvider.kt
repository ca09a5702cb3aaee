/*
 * Looks up an ImageLoader in the Koin scope of the given component each time it is invoked.
 */
package com.jalderex.jobs.feature.jobdetails

import android.content.ComponentCallbacks
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class GlideProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: (() -> ParametersHolder)?,
) : () -> ImageLoader {
    override fun invoke(): ImageLoader {
        // The qualifier picks one ImageLoader definition, and a null qualifier picks the
        // unqualified one; parametersProducer, when set, supplies injection parameters.
        return callbacks.getKoinScope().get(ImageLoader::class, qualifier, parametersProducer)
    }
}
