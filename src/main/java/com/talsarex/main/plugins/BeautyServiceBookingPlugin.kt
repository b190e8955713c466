/*
 * Adds an entry to the device calendar from data sent by the web layer. addToNativeCalendar reads
 * the calendarData string, runs the parser on it and passes the result to the add-calendar use
 * case inside a coroutine. The call is resolved or rejected from inside that coroutine. The parser
 * and the use case come from Hilt singleton entry points, looked up through the application.
 */
package com.talsarex.main.plugins

import dagger.hilt.EntryPoints
import calendar.AddCalendarEntry
import calendar.CalendarMessageParser
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import app.core.ApplicationProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.launch
import app.service.provider.DispatcherProvider

@CapacitorPlugin(name = "BeautyServiceBookingPlugin")
class BeautyServiceBookingPlugin : Plugin() {

    companion object {
        private const val CALENDAR_DATA = "calendarData"
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AddCalendarEntryEntryPoint {
        fun provideAddCalendarEntryUseCase(): AddCalendarEntry
    }

    /**
     * Looked up again on every access; the plugin caches no instance.
     */
    private val addCalendarEntryUseCase: AddCalendarEntry
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            AddCalendarEntryEntryPoint::class.java,
        ).provideAddCalendarEntryUseCase()

    private fun getCalendarData(call: PluginCall): String? {
        return call.data.getString(CALENDAR_DATA)
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface CalendarMessageParserEntryPoint {
        fun provideCalendarMessageParser(): CalendarMessageParser
    }

    private val calendarMessageParser: CalendarMessageParser
        get() = EntryPoints.get(
            ApplicationProvider.getApplication(),
            CalendarMessageParserEntryPoint::class.java,
        ).provideCalendarMessageParser()

    /**
     * Creates a new DispatcherProvider on each access.
     */
    private val coroutinesEntryPoint: DispatcherProvider
        get() = DispatcherProvider.Companion.create()

    @PluginMethod
    fun addToNativeCalendar(call: PluginCall) {
        // The let block returns the launched job, which is not null, so the run branch is reached
        // only when calendarData is absent.
        getCalendarData(call)
            ?.let {
                coroutinesEntryPoint.dispatcher.launch {
                    try {
                        // Parsing and adding share one try block, so a failure in either rejects
                        // the call with the exception attached.
                        val serializedString = calendarMessageParser.extractMessage(it)
                        addCalendarEntryUseCase.addToCalendar(serializedString)
                        // Resolves only after addToCalendar returns; if it throws, the call is
                        // rejected instead.
                        call.resolve()
                    } catch (e: Exception) {
                        call.reject("Failed to add calendar entry", e)
                    }
                }
            } ?: run {
            call.reject("Missing calendar data")
        }
    }
}
