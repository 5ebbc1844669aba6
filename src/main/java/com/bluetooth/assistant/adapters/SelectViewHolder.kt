/*
 * Holds one log row's binding; OperationLogAdapter stores it as a view tag.
 */
package com.bluetooth.assistant.adapters

import app.databinding.LogItemBinding

class SelectViewHolder(
    val binding: LogItemBinding,
)
