package com.quavidex.stingray.util;

import androidx.core.content.FileProvider;

/**
 * A simple subclass of {@link androidx.core.content.FileProvider} for sharing files.
 */
public final class ShareFileProvider extends FileProvider {
}
