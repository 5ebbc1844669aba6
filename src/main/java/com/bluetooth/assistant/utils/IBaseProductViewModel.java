package com.bluetooth.assistant.utils;

import androidx.lifecycle.ViewModel;

/**
 * An abstract ViewModel that adds no members. Subclasses supply all state and behaviour.
 */
public abstract class IBaseProductViewModel extends ViewModel {}
