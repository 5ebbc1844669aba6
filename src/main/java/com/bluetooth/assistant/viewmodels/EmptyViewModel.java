/*
 * A view model that adds no fields or methods to ViewModel.
 */
package com.bluetooth.assistant.viewmodels;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {}
