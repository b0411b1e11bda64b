/*
 * Gathers static helpers that run coroutines inline on a caller's continuation or on a blocking
 * event loop, compress and inflate byte arrays with Deflater and Inflater, read and write
 * little-endian integers of a given byte width, and write tagged, length-prefixed fields into an
 * Android Parcel. The parcel writers share one pattern: startHeader writes a tag and a zero length
 * placeholder and returns the position after it, the payload is written, and finishHeader seeks
 * back to patch in the real length. The two calls must therefore be paired around exactly one
 * payload. The class itself also acts as a DiskCache that keeps nothing and as an
 * ObjectConstructor that yields a new ConcurrentSkipListMap.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.util

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import com.bumptech.glide.load.engine.cache.DiskCache
import cancellable.CancellableStarter
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import coroutine.BlockingTask
import coroutine.ContextBuilder
import coroutine.CopyableCheck
import coroutine.DeferredTask
import kotlinx.coroutines.Dispatchers
import coroutine.FailedState
import kotlinx.coroutines.Job
import coroutine.LaunchedTask
import coroutine.LoopProvider
import coroutine.RangeUtils
import kotlinx.coroutines.CoroutineStart
import coroutine.StateUnboxer
import coroutine.SwitchingTask
import coroutine.TaskLoop
import kotlinx.coroutines.CoroutineScope
import coroutine.UndispatchedTask
import com.google.gson.internal.ObjectConstructor
import kotlin.jvm.internal.Intrinsics
import com.bumptech.glide.load.Key
import scoped.ScopedTask
import scoped.ThreadState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import com.google.android.gms.internal.ads.G2_2

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.locks.LockSupport
import java.util.logging.Level
import java.util.logging.Logger
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

/**
 * Static helpers for starting tasks, deflate compression, little-endian stream I/O and
 * length-prefixed parcel fields. As a DiskCache it stores nothing.
 */
class ParcelAndIoUtils : DiskCache, ObjectConstructor<Any> {
    companion object {
        /**
         * Runs block under the caller's context merged with context and takes one of three paths.
         * If the merge yields the caller's own context object, it runs as a ScopedTask. If only
         * non-interceptor elements changed, it runs undispatched with thread state swapped for the
         * call. Otherwise it starts a SwitchingTask and returns either its finished result or
         * COROUTINE_SUSPENDED.
         */
        @JvmStatic
        fun runWithContext(caller: Continuation<Any?>, context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? {
            val oldContext: CoroutineContext = caller.context
            // The fold with CopyableCheck yields a Boolean. When it is false, a plain plus merge
            // is used; when it is true, ContextBuilder.mergeCopies builds the merged context
            // instead.
            val newContext = if (!(context.fold(false, CopyableCheck.instance) as Boolean)) {
                oldContext.plus(context)
            } else {
                ContextBuilder.mergeCopies(oldContext, context, false)
            }
            // fail fast when the job of the new context is no longer active
            val job = newContext.get(Job.Key)
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
            // Reference equality holds only when the merge returned the caller's own context
            // object, so nothing new has to be installed around the block.
            return if (newContext === oldContext) {
                val coroutine = ScopedTask<Any?>(caller, newContext)
                G2_2.c(coroutine, coroutine, block)
            } else {
                val key = ContinuationInterceptor.Key
                // The same ContinuationInterceptor on both sides means no thread switch is needed,
                // so the block can run right here on the current thread.
                if (newContext.get(key) == oldContext.get(key)) {
                    val coroutine = UndispatchedTask<Any?>(caller, newContext)
                    val taskContext = coroutine.taskContext
                    // update returns a value that restore takes back in the finally, so the change
                    // is undone whether block returns normally or throws.
                    val oldValue = ThreadState.update(taskContext, null)
                    try {
                        G2_2.c(coroutine, coroutine, block)
                    } finally {
                        ThreadState.restore(taskContext, oldValue)
                    }
                } else {
                    val coroutine = SwitchingTask<Any?>(caller, newContext)
                    // A different interceptor means the block is started through
                    // CancellableStarter on the new context, and this thread then races the task
                    // for the decision flag.
                    CancellableStarter.start(block, coroutine, coroutine)
                    while (true) {
                        // In the decision flag, 0 means undecided, 1 means this side chose to
                        // suspend, and 2 means the task already finished. Any other non-zero value
                        // is treated as already suspended and rejected.
                        val state: Int = SwitchingTask.decision.get(coroutine)
                        if (state != 0) {
                            if (state != 2) {
                                throw IllegalStateException("Already suspended".toString())
                            }
                            // StateUnboxer.unbox turns the completed state into the plain value. A
                            // FailedState instead carries an exception, which is rethrown to the
                            // caller.
                            val res: Any? = StateUnboxer.unbox(coroutine.currentState())
                            if (res is FailedState) {
                                throw res.cause
                            }
                            return res
                        }
                        // If the CAS from 0 to 1 fails, the task changed the flag concurrently, so
                        // the loop reads it again instead of returning.
                        if (SwitchingTask.decision.compareAndSet(coroutine, 0, 1)) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    @Suppress("UNREACHABLE_CODE")
                    null
                }
            }
        }

        /**
         * Runs block to completion on the current thread. It builds a context from the thread's
         * event loop, adds Dispatchers.Default only when no interceptor is present, and starts a
         * BlockingTask. It then alternates between running loop events and parking until the task
         * leaves its RangeUtils state.
         */
        @JvmStatic
        fun runBlockingLoop(block: suspend CoroutineScope.() -> Any?): Any? {
            val baseContext: CoroutineContext = EmptyCoroutineContext
            val currentThread = Thread.currentThread()
            val key = ContinuationInterceptor.Key
            val eventLoop = LoopProvider.current()
            val newContext = ContextBuilder.mergeCopies(baseContext, eventLoop, true)
            val dispatcher = Dispatchers.Default
            val context =
                if (newContext !== dispatcher && newContext.get(key) == null) {
                    newContext.plus(dispatcher)
                } else {
                    newContext
                }
            val coroutine = BlockingTask<Any?>(context, currentThread, eventLoop)
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
            val loop = coroutine.eventLoop
            // retain here is paired with release in the finally below, so the loop is released
            // even when the wait throws.
            if (loop != null) {
                val count = TaskLoop.baseCount
                loop.retain(false)
            }
            try {
                while (true) {
                    // Thread.interrupted also clears the flag. The coroutine is cancelled with the
                    // same InterruptedException that is then thrown to the caller.
                    if (Thread.interrupted()) {
                        val interruptedException = InterruptedException()
                        coroutine.cancelCoroutine(interruptedException)
                        throw interruptedException
                    }
                    // runNextEvent supplies the park time until the next event. Without a loop,
                    // the thread parks for Long.MAX_VALUE nanoseconds until it is unparked or
                    // interrupted.
                    val parkNanos = if (loop != null) loop.runNextEvent() else Long.MAX_VALUE
                    // check if the job is completed yet
                    if (coroutine.currentState() !is RangeUtils) {
                        break
                    }
                    LockSupport.parkNanos(coroutine, parkNanos)
                }
            } finally {
                if (loop != null) {
                    val count = TaskLoop.baseCount
                    loop.release(false)
                }
            }
            // This is reached only after the state stopped being a RangeUtils. A FailedState
            // result is rethrown; any other value is returned.
            val res = StateUnboxer.unbox(coroutine.currentState())
            val failed = res as? FailedState
            if (failed != null) {
                throw failed.cause
            }
            return res
        }

        /**
         * Creates a standalone Job with no parent.
         */
        @JvmStatic
        fun newEmptyHandle() = Job(null)

        /**
         * Maps each of the eight primitive class objects, and void, to its wrapper class; any
         * other class is returned unchanged. For example, int.class gives Integer.class, and
         * String.class stays String.class.
         */
        @JvmStatic
        fun boxedType(c: Class<*>): Class<*> =
            if (c == Int::class.java) {
                Int::class.javaObjectType
            } else if (c == Float::class.java) {
                 Float::class.javaObjectType
            } else if (c == Byte::class.java) {
                 Byte::class.javaObjectType
            } else if (c == Double::class.java) {
                 Double::class.javaObjectType
            } else if (c == Long::class.java) {
                 Long::class.javaObjectType
            } else if (c == Char::class.java) {
                 Char::class.javaObjectType
            } else if (c == Boolean::class.java) {
                 Boolean::class.javaObjectType
            } else if (c == Short::class.java) {
                 Short::class.javaObjectType
            } else if (c == Void.TYPE) {
                 Void::class.java
            } else c

        /** Bit 0 of [flags] selects the empty context instead of [context]. */
        @JvmStatic
        fun startCoroutine(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Any?, flags: Int): DeferredTask<Any?> {
            // For example, flags 1 or 3 ignore context, while flags 0 or 2 pass context, which may
            // be null, to ContextBuilder.newContext together with scope.
            val baseContext: CoroutineContext? = if ((flags and 1) != 0) EmptyCoroutineContext else context
            val newContext = ContextBuilder.newContext(scope, baseContext)
            // The task is started at once with CoroutineStart.DEFAULT and is returned already
            // running.
            val coroutine = DeferredTask<Any?>(newContext, true)
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
            return coroutine
        }

        /**
         * Deflates bytes at BEST_SPEED with the default zlib wrapper into a new array. use closes
         * the stream, so the remaining output is flushed before toByteArray. end in finally frees
         * the Deflater's native memory, because closing a stream built with a supplied Deflater
         * does not end it.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun compress(bytes: ByteArray): ByteArray {
            val deflater = Deflater(Deflater.BEST_SPEED)
            return try {
                val byteArrayOutputStream  = ByteArrayOutputStream()
                DeflaterOutputStream(byteArrayOutputStream, deflater).use { deflaterOutputStream ->
                    deflaterOutputStream.write(bytes)
                }
                byteArrayOutputStream.toByteArray()
            } finally {
                deflater.end()
            }
        }

        /** Bit 0 of [flags] selects the empty context instead of [context]. */
        @JvmStatic
        fun startCoroutineWithContext(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Any?, flags: Int): LaunchedTask {
            val baseContext: CoroutineContext? = if ((flags and 1) != 0) EmptyCoroutineContext else context
            val newContext = ContextBuilder.newContext(scope, baseContext)
            // Same as startCoroutine, except the started task is a LaunchedTask.
            val coroutine = LaunchedTask(newContext, true)
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
            return coroutine
        }

        /** Replaces each `%s` in the template with the next argument; arguments are stringified in place. */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            var template = template
            @Suppress("UNCHECKED_CAST")
            val args = args as Array<Any?>
            // Every argument is converted first, so a throwing toString is caught per argument.
            // The args array itself is overwritten with the resulting strings.
            for (i in args.indices) args[i] = lenientToString(args[i])
            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(
                template.length + 16 * args.size
            )
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                // Each pass copies the literal text up to the next %s and then one argument. For
                // example, template "a%sb%s" with args 1 and 2 gives "a1b2".
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            // Text after the last used placeholder is copied as is, including any %s left without
            // an argument.
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                // For example, template "x=%s" with args 1, 2, 3 gives "x=1 [2, 3]".
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            template = builder.toString()
            return template
        }

        /**
         * Never throws. null becomes "null"; if toString throws, the exception is logged at
         * WARNING and a marker built from the class name and identity hash is returned.
         */
        private fun lenientToString(o: Any?): String {
            return if  (o == null) {
                "null"
            } else {
                try {
                    o.toString()
                } catch (e: Exception) {
                    // Default toString() behavior - see Object.toString()
                    val objectToString = o::class.java.name + '@'.toString() +
                            Integer.toHexString(System.identityHashCode(o))
                    Logger.getLogger("com.google.common.base.Strings").log(
                            Level.WARNING, "Exception during lenientFormat for $objectToString", e
                    )
                    "<$objectToString threw ${e.javaClass.name}>"
                }
            }
        }

        @JvmStatic
        fun interleave(a: String, b: String): String {
            // a must be as long as b or exactly one character longer. For example, a "ace" and b
            // "bd" give "abcde".
            if (a.length - b.length !in 0..1) throw IllegalArgumentException("Invalid input received")
            val sb = StringBuilder(a.length + b.length)
            for (i in a.indices) {
                sb.append(a[i])
                if (b.length > i) {
                    sb.append(b[i])
                }
            }
            return sb.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.readExactly(size: Int): ByteArray {
            // Loops because read may return fewer bytes than asked for. Reaching end of stream
            // first throws IllegalStateException via error, not IOException. A size of zero
            // returns an empty array without reading.
            var bytes = ByteArray(size)
            var totalBytesRead = 0
            while (totalBytesRead < size) {
                val bytesRead = this.read(bytes, totalBytesRead, size - totalBytesRead)
                if (bytesRead < 0) {
                    error(Intrinsics.stringPlus("Not enough bytes to read: ", size))
                }
                totalBytesRead += bytesRead
            }
            return bytes
        }

        @JvmStatic
        @Throws(IOException::class)
        fun FileInputStream.inflateExactly(compressedSize: Int, size: Int): ByteArray {
            // Inflates exactly compressedSize bytes from this stream into a new array of size
            // bytes. It reads chunks of at most 2048 and never past compressedSize, so the stream
            // is left just after the compressed data. end in finally frees the Inflater on every
            // path.
            val inflater = Inflater()
            try {
                val buffer = ByteArray(2048)
                var totalBytesRead = 0
                val bytesOut = ByteArray(size)
                var totalBytesWritten = 0
                // The loop stops when the inflater finishes, asks for a dictionary, or has
                // consumed every compressed byte. The checks below then require both that all
                // compressed bytes were read and that inflation finished.
                while (!inflater.finished() && !inflater.needsDictionary() &&
                    totalBytesRead < compressedSize
                ) {
                    val bytesRead = this.read(buffer, 0, minOf(buffer.size, compressedSize - totalBytesRead))
                    if (bytesRead < 0) {
                        error("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $compressedSize bytes")
                    }
                    inflater.setInput(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead
                    try {
                        // inflate is only offered the space left in bytesOut. Output longer than
                        // size therefore leaves the inflater unfinished, which fails the check
                        // below.
                        totalBytesWritten += inflater.inflate(
                            bytesOut,
                            totalBytesWritten,
                            size - totalBytesWritten
                        )
                    } catch (e: DataFormatException) {
                        // A DataFormatException becomes an IllegalStateException with the same
                        // message, so corrupt data surfaces as an unchecked error.
                        throw IllegalStateException(e.message)
                    }
                }
                if (totalBytesRead != compressedSize) {
                    error("Didn't read enough bytes during decompression. expected=$compressedSize actual=$totalBytesRead")
                }
                if (!inflater.finished()) {
                    error("Inflater did not finish")
                }
                return bytesOut
            } finally {
                inflater.end()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.readLongLE(size: Int): Long {
            // Bytes are combined least significant first, and masking with 0xFF stops negative
            // bytes from sign-extending. For example, size 2 reading 0x34, 0x12 gives 0x1234.
            val byteArray = readExactly(size)
            var value: Long = 0
            for (i in 0 until size) {
                value += ((byteArray[i].toLong() and 0xFF) shl (8 * i))
            }
            return value
        }

        @JvmStatic
        fun Parcel.startHeader(id: Int): Int {
            // Setting the high 16 bits to all ones marks a header whose length is in the next int;
            // for example, id 3 is written as 0xFFFF0003. The zero is a placeholder that
            // finishHeader overwrites, and the returned position is where the payload begins.
            writeInt(id or -0x10000)
            writeInt(0)
            return dataPosition()
        }


        @JvmStatic
        fun Parcel.finishHeader(startPos: Int) {
            // startPos minus 4 is the placeholder written by startHeader. For example, a payload
            // from 100 to 140 writes 40 at position 96, and the position then returns to 140 so
            // later writes append.
            val end = dataPosition()
            setDataPosition(startPos - 4)
            writeInt(end - startPos)
            setDataPosition(end)
        }

        @JvmStatic
        fun Parcel.writeSimpleHeader(id: Int, length: Int) =
            writeInt(id or (length shl 16))

        @JvmStatic
        fun Parcel.writeBundle(id: Int, bundle: Bundle?) {
            // This writer and each writer below it return without writing anything, not even a
            // tag, when the value is null.
            if (bundle == null) return
            val header = startHeader(id)
            // A one-argument call like this resolves to Parcel's own member, not back to this
            // two-argument extension.
            this.writeBundle(bundle)
            finishHeader(header)
        }

        @JvmStatic
        fun Parcel.writeByteArray(id: Int, value: ByteArray?) {
            if (value == null) return
            val header = startHeader(id)
            writeByteArray(value)
            finishHeader(header)
        }

        @JvmStatic
        fun Parcel.writeBinder(id: Int, binder: IBinder?) {
            if (binder == null) return
            val header = startHeader(id)
            writeStrongBinder(binder)
            finishHeader(header)
        }

        @JvmStatic
        fun Parcel.writeParcelable(id: Int, parcelable: Parcelable?, parcelableFlags: Int) {
            if (parcelable == null) return
            val header = startHeader(id)
            parcelable.writeToParcel(this, parcelableFlags)
            finishHeader(header)
        }

        @JvmStatic
        fun Parcel.writeString(id: Int, value: String?) {
            if (value == null) return
            val header = startHeader(id)
            writeString(value)
            finishHeader(header)
        }

        @JvmStatic
        fun Parcel.writeStringArray(id: Int, value: Array<String?>?) {
            if (value == null) return
            val header = startHeader(id)
            writeStringArray(value)
            finishHeader(header)
        }

        @JvmStatic
        fun Parcel.writeStringList(id: Int, list: List<String?>?) {
            if (list == null) return
            val header = startHeader(id)
            writeStringList(list)
            finishHeader(header)
        }
        @JvmStatic
        fun Parcel.writeParcelableArray(id: Int, array: Array<Parcelable?>?, parcelableFlags: Int) {
            if (array == null) return
            val header = startHeader(id)
            // Writes the element count, then for each element either a 0 for null or a size int
            // followed by that element's bytes.
            val length = array.size
            writeInt(length)
            for (i in 0 until length) {
                val parcelable = array[i]
                if (parcelable == null) {
                    writeInt(0)
                } else {
                    val sizePos = dataPosition()
                    // The 1 is only a placeholder; it is overwritten with the element's byte
                    // length, so an element that writes 24 bytes leaves 24 here.
                    writeInt(1)
                    val start = dataPosition()
                    parcelable.writeToParcel(this, parcelableFlags)
                    val end = dataPosition()
                    setDataPosition(sizePos)
                    writeInt(end - start)
                    setDataPosition(end)
                }
            }
            finishHeader(header)
        }

        @JvmStatic
        fun Parcel.writeParcelableList(id: Int, list: List<Parcelable?>?) {
            // Same layout as writeParcelableArray, except every element is written with flags 0.
            if (list == null) return
            val header = startHeader(id)
            val length = list.size
            writeInt(length)
            for (i in 0 until length) {
                val parcelable  = list[i]
                if (parcelable == null) {
                    writeInt(0)
                } else {
                    val sizePos = dataPosition()
                    writeInt(1)
                    val start = dataPosition()
                    parcelable.writeToParcel(this, 0)
                    val end = dataPosition()
                    setDataPosition(sizePos)
                    writeInt(end - start)
                    setDataPosition(end)
                }
            }
            finishHeader(header)
        }
        @JvmStatic
        @Throws(IOException::class)
        fun ByteArrayOutputStream.writeLongLE(value: Long, size: Int) {
            // Writes the low size bytes of value, least significant first; for example, 0x1234
            // with size 2 writes 0x34 then 0x12. Any higher bytes are dropped.
            val bytes = ByteArray(size)
            for (i in 0 until size) {
                bytes[i] = ((value shr (8 * i)) and 0xFF).toByte()
            }
            write(bytes)
        }

        /**
         * Only the low 16 bits of value are written.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun ByteArrayOutputStream.writeShortLE(value: Int) =
            writeLongLE(value.toLong(), 2)
    }

    /**
     * Each call returns a new, empty, sorted concurrent map.
     */
    override fun construct(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }
    /**
     * Always a miss, since put stores nothing.
     */
    override fun get(cacheKey: Key): File? {
        return null
    }

    /**
     * The writer is never called, so no entry reaches disk.
     */
    override fun put(
        cacheKey: Key,
        entry: DiskCache.Writer
    ) {
        // nothing is cached
    }

    override fun delete(cacheKey: Key) {}

    override fun clear() {}
}
