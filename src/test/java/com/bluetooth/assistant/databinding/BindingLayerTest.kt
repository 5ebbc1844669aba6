package com.bluetooth.assistant.databinding

import android.os.Looper
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ListPageBaseBinding
import app.databinding.MenuItemBinding
import app.res.Layouts
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.data.MenuInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The data-binding layer: the app's mapper turns the real layouts into their binding classes. */
@RunWith(RobolectricTestRunner::class)
class BindingLayerTest {
    @get:Rule
    val appRule = AppRule()

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun inflatingTheSendScreenBindsItsViewsAndItsThreeIncludes() {
        val binding = DataBindingUtil.inflate<ListPageBaseBinding>(inflater, Layouts.input_activity, null, false)

        assertSame(binding, DataBindingUtil.findBinding<ListPageBaseBinding>(binding.listView))
        assertNotNull(binding.titleView)
        assertNotNull(binding.listView)
        assertTrue(binding.root.findViewById<TextView>(R.id.et_write) === binding.toolbar.etContent)
        assertTrue(binding.statusView.root === binding.statusView.cardView)
        assertTrue(binding.headerLayout.root.parent === binding.bottomBar)
        // The first rebind is posted; once it has run, no include is left pending.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, binding.hasPendingBindings())
    }

    @Test
    fun anAdapterRowIsBoundByItsTagAndShowsItsVariable() {
        val row = inflater.inflate(Layouts.itemMenu, null, false)
        val binding = DataBindingUtil.bind<MenuItemBinding>(row)!!

        binding.menuInfo = MenuInfo("About", R.drawable.ph_icon_grey, 0)
        binding.executePendingBindings()

        assertEquals("About", binding.titleView.text.toString())
        assertSame(binding, DataBindingUtil.bind<MenuItemBinding>(row))
    }
}
