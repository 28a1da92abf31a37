/*
 * Holds a fragment's view binding only between onCreateView and onDestroyView. onCreateView
 * inflates it through the subclass's initBinding without attaching it to the container.
 * onDestroyView clears it so the fragment keeps no destroyed views. Reading binding outside that
 * window throws a NullPointerException.
 */
package com.brirorel.brirorel.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB: ViewBinding>: Fragment() {

    private var _binding: VB? = null
    val binding: VB
        get() = _binding!!

    abstract fun initBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean = false
    ): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = initBinding(inflater = inflater, container = container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
