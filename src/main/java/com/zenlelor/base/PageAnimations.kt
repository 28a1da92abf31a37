/*
 * Builds the slide, scale and fade transitions used when moving between navigation destinations.
 * Every function takes a disableAnimations flag and returns null instead of a transition when it
 * is set, so the result type is nullable. The eight slide functions are extensions on
 * AnimatedContentTransitionScope<NavBackStackEntry> because slideIntoContainer and
 * slideOutOfContainer are members of that scope. The two scale functions need no scope and are
 * plain top-level functions. Slides run for 500 ms and the scale-and-fade pair for 200 ms.
 */
package com.zenlelor.base

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import com.zenlelor.constants.UIConstants

/**
 * SlideDirection.Left moves the incoming content leftward, so it enters from the right edge;
 * enterEnd is the mirror case.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.enterStart(disableAnimations: Boolean) =
    if (!disableAnimations)
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(UIConstants.DEFAULT_PAGE_ANIMATION_DURATION))
    else null

fun AnimatedContentTransitionScope<NavBackStackEntry>.enterEnd(disableAnimations: Boolean) =
    if (!disableAnimations)
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(UIConstants.DEFAULT_PAGE_ANIMATION_DURATION))
    else null

fun AnimatedContentTransitionScope<NavBackStackEntry>.enterUp(disableAnimations: Boolean) =
    if (!disableAnimations)
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, animationSpec = tween(UIConstants.DEFAULT_PAGE_ANIMATION_DURATION))
    else null

fun AnimatedContentTransitionScope<NavBackStackEntry>.enterDown(disableAnimations: Boolean) =
    if (!disableAnimations)
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Down, animationSpec = tween(UIConstants.DEFAULT_PAGE_ANIMATION_DURATION))
    else null

/**
 * Grows from 85% to full size while fading in; plus merges both into one EnterTransition that runs
 * them together over 200 ms.
 */
fun enterScale(disableAnimations: Boolean) =
    if (!disableAnimations)
        scaleIn(
            animationSpec = tween(UIConstants.SCALE_PAGE_ANIMATION_DURATION),
            initialScale = 0.85f
        ).plus(fadeIn(animationSpec = tween(UIConstants.SCALE_PAGE_ANIMATION_DURATION)))
    else
        null

/**
 * Moves the outgoing content toward the right edge, the same direction enterEnd slides content in.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.exitEnd(disableAnimations: Boolean) =
    if (!disableAnimations)
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(UIConstants.DEFAULT_PAGE_ANIMATION_DURATION))
    else null

fun AnimatedContentTransitionScope<NavBackStackEntry>.exitStart(disableAnimations: Boolean) =
    if (!disableAnimations)
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(UIConstants.DEFAULT_PAGE_ANIMATION_DURATION))
    else null

fun AnimatedContentTransitionScope<NavBackStackEntry>.exitDown(disableAnimations: Boolean) =
    if (!disableAnimations)
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, animationSpec = tween(UIConstants.DEFAULT_PAGE_ANIMATION_DURATION))
    else null

fun AnimatedContentTransitionScope<NavBackStackEntry>.exitUp(disableAnimations: Boolean) =
    if (!disableAnimations)
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Up, animationSpec = tween(UIConstants.DEFAULT_PAGE_ANIMATION_DURATION))
    else null

/**
 * Mirror of enterScale: shrinks to 85% size while fading out, both over 200 ms.
 */
fun exitScale(disableAnimations: Boolean) =
    if (!disableAnimations)
        scaleOut(
            animationSpec = tween(UIConstants.SCALE_PAGE_ANIMATION_DURATION),
            targetScale = 0.85f,
        ).plus(fadeOut(animationSpec = tween(UIConstants.SCALE_PAGE_ANIMATION_DURATION)))
    else
        null
