package com.zenlelor.product.virtualtryon

/**
 * Represents the different screen states of the Virtual Try-On feature
 */
sealed class VirtualTryOnScreenState {
  /**
   * Initial state with a loading flag and an optional error message
   */
  data class Initial(
      val isLoading: Boolean,
      val errorMessage: String? = null
  ) : VirtualTryOnScreenState()
  
  /**
   * Photo captured state: holds the photo and its loading flags or error
   */
  data class PhotoCaptured(
      val photoBase64: String,
      val isMannequinLoading: Boolean,
      val isComposeLoading: Boolean,
      val errorMessage: String?
  ) : VirtualTryOnScreenState()
  
  /**
   * Try-on compose state: holds the try-on result and the rotation loading flag
   */
  data class TryOnCompose(
      val tryOnComposeData: String,
      val isRotationLoading: Boolean,
      val errorMessage: String?
  ) : VirtualTryOnScreenState()
  
  /**
   * Animation/Rotation state: holds the rotation video URL
   */
  data class AnimationRotation(
      val animationRotationVideoUrl: String,
      val tryOnComposeData: String?
  ) : VirtualTryOnScreenState()
}
