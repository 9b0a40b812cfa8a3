package unnamed

// ConfigBuilder and ProtoBuilder are protobuf-lite message builders: ConfigBuilder's messages are
// Cloud Firestore's (not served here), ProtoBuilder's message is unidentified. A real
// GeneratedMessageLite needs its generated schema, which neither message has here, so
// these are the smallest forms of the messages and builder bases that their lines use: a builder
// starts from an immutable default message and copies it on its first write.

/** A message that a builder copies before it writes to it. */
abstract class MessageBase {
    @JvmField
    var mutable: Boolean = false

    abstract fun mutableCopy(): MessageBase
}

/** The builder base: [instance] is the message being built. */
abstract class MessageBuilderBase(defaultInstance: MessageBase) {
    @JvmField
    var instance: MessageBase = defaultInstance

    /** Replaces the default (or built) message with a mutable copy before a write. */
    protected fun copyOnWrite() {
        if (!instance.mutable) {
            instance = instance.mutableCopy().also { it.mutable = true }
        }
    }
}

/** What ConfigBuilder's message offers to readers. */
interface MessageView

/** A Firestore value (google.firestore.v1.Value). */
interface FirestoreValue

/** The message ConfigBuilder builds: repeated values, a map of values, a name. */
class ConfigMessage : MessageBase() {
    private val entries = ArrayList<FirestoreValue>()
    private val fields = LinkedHashMap<String, FirestoreValue>()
    private var label = ""

    override fun mutableCopy(): MessageBase = ConfigMessage().also {
        it.entries += entries
        it.fields += fields
        it.label = label
    }

    companion object {
        @JvmStatic
        fun appendEntry(message: ConfigMessage, entry: FirestoreValue) {
            message.entries += entry
        }

        @JvmStatic
        fun entryMap(message: ConfigMessage): MutableMap<String, FirestoreValue> = message.fields

        @JvmStatic
        fun assignLabel(message: ConfigMessage, label: String) {
            message.label = label
        }
    }
}

/** ProtoBuilder's base, and the message type it starts from. */
abstract class BaseMessage : MessageBase()

abstract class BaseBuilder(defaultInstance: BaseMessage) : MessageBuilderBase(defaultInstance)

/** What ProtoBuilder's message offers to readers. */
interface BuildEventOrBuilder

/** The message fields of ProtoBuilder's message. */
interface BuildId

interface Location

interface ConfigValue

/** The message ProtoBuilder builds: build id, location, name, config, source, identifier. */
class BuildEvent : BaseMessage() {
    private var buildId: BuildId? = null
    private var location: Location? = null
    private var name = ""
    private var config: ConfigValue? = null
    private var source: Source? = null
    private var identifier = ""

    override fun mutableCopy(): MessageBase = BuildEvent().also {
        it.buildId = buildId
        it.location = location
        it.name = name
        it.config = config
        it.source = source
        it.identifier = identifier
    }

    companion object {
        @JvmStatic
        fun setBuildId(message: BuildEvent, value: BuildId) {
            message.buildId = value
        }

        @JvmStatic
        fun setLocation(message: BuildEvent, value: Location) {
            message.location = value
        }

        @JvmStatic
        fun setName(message: BuildEvent, value: String) {
            message.name = value
        }

        @JvmStatic
        fun setConfig(message: BuildEvent, value: ConfigValue) {
            message.config = value
        }

        @JvmStatic
        fun setSource(message: BuildEvent, value: Source) {
            message.source = value
        }

        @JvmStatic
        fun setIdentifier(message: BuildEvent, value: String) {
            message.identifier = value
        }
    }
}
