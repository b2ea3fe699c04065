/*
 * Signs in a user aged 6 before each test and closes every opened screen afterwards. One test
 * reaches the contact screen from the third entry of the Mine list, checks how the QR image is
 * laid out for a 375 dp wide screen, and checks that a long press writes a PNG through MediaStore.
 * The other opens the mini-program screen through the course page's script bridge and presses its
 * button.
 */
package com.valdalin.machine

import android.content.ContentUris
import android.provider.MediaStore.Images.Media
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config.ViewIds
import com.valdalin.machine.ui.*
import com.valdalin.machine.ui.fragment.*
import java.io.ByteArrayOutputStream
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w375dp-h800dp-mdpi")
class ContactTest {
    @Before
    fun signedIn() {
        signIn(age = 6)
    }

    @After
    fun tearDown() = closeAll()

    @Test
    fun qrImageIsLaidOutFromScreenWidthAndLongPressSavesItToTheGallery() {
        val mine = openMain().get().tab(ViewIds.navigation_mine) as MineFragment
        mine.binding.functionList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val contact = open(ContactWeActivity::class.java, nextStarted()).get()
        val qr = contact.binding.ivQRCode
        (qr.layoutParams as FrameLayout.LayoutParams).run {
            // 375 − 97 − 97 = 181, so the width between the side margins equals the height.
            assertEquals(listOf(181, 145, 97, 97), listOf(height, topMargin, leftMargin, rightMargin))
        }
        val gallery = shadowOf(contact.contentResolver)
        // The shadow resolver gives the first insert id 1, so the stream registered for that URI
        // captures the bytes the save writes.
        val png = ByteArrayOutputStream().also { gallery.registerOutputStream(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, 1), it) }
        assertTrue(qr.performLongClick())
        val saved = gallery.insertStatements.single()
        assertEquals(Media.EXTERNAL_CONTENT_URI to "image/png", saved.uri to saved.contentValues.getAsString(Media.MIME_TYPE))
        assertTrue(png.size() > 0)
    }

    @Test
    fun miniProgramFromTheCoursePageWithoutWeChatSaysItIsNotInstalled() {
        val course = openMain().get().tab(ViewIds.navigation_course) as CourseFragmentBase
        course.getWebView().bridge().openMini("pages/home")
        val mini = open(ContactWXMiniActivity::class.java, nextStarted()).get()
        assertEquals("pages/home", mini.viewModel.wechatId.value)
        (mini.binding.root as ViewGroup).getChildAt(1).performClick()
        assertEquals("设备未安装微信", ShadowToast.getTextOfLatestToast())
    }
}
