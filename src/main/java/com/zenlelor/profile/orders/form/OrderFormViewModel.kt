/*
 * Downloads a PDF whose URL comes from the saved state, renders every page into a bitmap, and
 * exposes the pages with paging controls through the base class's state and events. On creation,
 * init reads the URL, derives a form id from it and triggers loading. loadPdf fetches the file
 * with the injected client, writes it to a temp file, opens a PdfRenderer on it and renders all
 * pages while holding a mutex. Next and previous events keep currentPage within 0 to totalPages
 * minus 1. A failed response or any exception clears loading and emits NavigateBack.
 */
package com.zenlelor.profile.orders.form

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGet
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Request

class OrderFormViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    @Named("formClient") private val formClient: OkHttpClient
) : BaseViewModel<OrderFormState, OrderFormEvent>() {

    /**
     * Created by loadPdf. Rendering in loadPdf and closing in onCleared both happen while holding
     * pdfMutexLock.
     */
    private var pdfRenderer: PdfRenderer? = null
    private val pdfMutexLock = Mutex()

    init {
        val pdfUrl = savedStateHandle.get<String>("pdfUrl")
        pdfUrl?.let {
            // For a URL ending in /forms/abc123.pdf, formUrl is the whole URL and pdfName is
            // abc123.
            setState {
                copy(
                    formUrl = it,
                    pdfName = it.substringAfterLast("/")
                        .substringBeforeLast(".pdf")
                )
            }

            // Without a pdfUrl, no state is set and nothing is loaded.
            onTriggerEvent(OrderFormEvent.LoadPdf)
        }
    }

    override fun createInitialState() = OrderFormState()

    override fun onTriggerEvent(event: OrderFormEvent) {
        when (event) {
            OrderFormEvent.LoadPdf -> loadPdf()
            OrderFormEvent.NextPage -> showNextPage()
            OrderFormEvent.PreviousPage -> showPreviousPage()
            // Passed on as a one-shot event for the screen to act on.
            OrderFormEvent.NavigateBack -> setEvent(event)
            is OrderFormEvent.UpdateCurrentPage -> setState { copy(currentPage = event.page) }
        }
    }

    private fun loadPdf() {
        launch({
            setState { copy(isLoading = true) }
            try {
                // A null formUrl becomes an empty string, which OkHttp's Request builder rejects
                // by throwing, so the catch below navigates back.
                val request = Request.Builder().url(currentState.formUrl.orEmpty()).build()
                formClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        // Loading is cleared before leaving, so a non-success status does not
                        // leave the spinner showing.
                        setState { copy(isLoading = false) }
                        setEvent(OrderFormEvent.NavigateBack)
                        return@launch
                    }
                    val pdfData = response.body?.bytes()
                    val tempFile = File.createTempFile("temp_pdf", "pdf")
                    pdfData?.let(tempFile::writeBytes)

                    val fd = ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY)
                    tempFile.delete()
                    pdfRenderer = PdfRenderer(fd)

                    // Falls back to 0 pages, and so to an empty page list, if no renderer was
                    // created.
                    val pages = pdfRenderer?.pageCount ?: 0
                    val bitmapList = mutableListOf<Bitmap>()

                    pdfMutexLock.withLock {
                        repeat(pages) { index ->
                            pdfRenderer?.openPage(index)?.use { page ->
                                // Pages are rendered at twice their size
                                val width = page.width.times(2)
                                val height = page.height.times(2)
                                // A 595×842 page gives a 1190×1684 ARGB_8888 bitmap: 2,003,960
                                // pixels at 4 bytes each, about 8 MB per page.
                                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                bitmapList += bitmap
                            }
                        }
                    }

                    // All pages are published at once after rendering; currentPage is left
                    // unchanged.
                    setState {
                        copy(
                            isLoading = false,
                            totalPages = pages,
                            pdfPages = bitmapList
                        )
                    }
                }
            } catch (exception: Exception) {
                setState { copy(isLoading = false) }
                setEvent(OrderFormEvent.NavigateBack)
            }
        })
    }

    private fun showNextPage() {
        // With totalPages 3, the page advances from 0 to 1 and from 1 to 2, then stays at 2.
        if (currentState.currentPage.safeGet() < currentState.totalPages.safeGet() - 1) {
            setState { copy(currentPage = currentPage.safeGet() + 1) }
        }
    }

    private fun showPreviousPage() {
        // The page never goes below 0.
        if (currentState.currentPage.safeGet() > 0) {
            setState { copy(currentPage = currentPage.safeGet() - 1) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.launch(NonCancellable) {
            // Takes the same lock as the render loop, so closing and page rendering never overlap.
            pdfMutexLock.withLock {
                try {
                    pdfRenderer?.close()
                    pdfRenderer = null
                } catch (_: Exception) {
                }
            }
        }
    }

}
