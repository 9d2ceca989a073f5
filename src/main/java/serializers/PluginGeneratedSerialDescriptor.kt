package serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The class descriptor the hand-written serializers of the Timpani DTOs build element by element, as
 * the serialization plugin's own (internal to kotlinx-serialization) one does: element names in
 * order, their optional flags, and the element descriptors taken from the serializer's
 * childSerializers().
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class PluginGeneratedSerialDescriptor(
    override val serialName: String,
    private val generatedSerializer: GeneratedSerializer<*>? = null,
    override val elementsCount: Int,
) : SerialDescriptor {
    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)
    private val children by lazy { generatedSerializer?.childSerializers()?.map { it.descriptor } ?: emptyList() }

    override val kind: SerialKind get() = StructureKind.CLASS

    fun addElement(name: String, isOptional: Boolean = false) {
        names += name
        optional += isOptional
    }

    override fun getElementName(index: Int): String = names[index]
    override fun getElementIndex(name: String): Int = names.indexOf(name).takeIf { it >= 0 } ?: kotlinx.serialization.encoding.CompositeDecoder.UNKNOWN_NAME
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
    override fun getElementDescriptor(index: Int): SerialDescriptor = children[index]
    override fun isElementOptional(index: Int): Boolean = optional[index]
    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}

/** The built-in serializers, public under the names the hand-written serializers use. */
val StringSerializer: KSerializer<String> = String.serializer()
val BooleanSerializer: KSerializer<Boolean> = Boolean.serializer()
val FloatSerializer: KSerializer<Float> = Float.serializer()
val IntSerializer: KSerializer<Int> = Int.serializer()
