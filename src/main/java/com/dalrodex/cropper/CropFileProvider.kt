/*
 * Declares a provider class that adds nothing to CropFileProviderBase.
 */
package com.dalrodex.cropper

import files.CropFileProviderBase

class CropFileProvider : CropFileProviderBase()
