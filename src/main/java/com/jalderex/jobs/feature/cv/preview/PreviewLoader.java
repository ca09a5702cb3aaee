package com.jalderex.jobs.feature.cv.preview;

import kotlin.coroutines.Continuation;

/**
 * Suspend call seen from Java; returns the preview or the coroutine suspension marker.
 */
public interface PreviewLoader {
    Object loadPreview(Continuation continuation);
}
