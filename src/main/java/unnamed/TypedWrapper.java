/*
 * One class that acts, depending on the type held in delegate, as several unrelated adapters: a
 * StAX event writer over a stax2 stream writer, a SQLite driver over a SupportSQLiteOpenHelper, a
 * Compose spring animation spec, a Guava splitting strategy, a Play services remote call, a JCE
 * engine factory, a protobuf length-delimited writer, and a Firebase Auth REST client. Each method
 * casts delegate to the type it needs, so it works only on an instance built with a matching
 * delegate; any other pairing fails with ClassCastException. The constructors set kind, which only
 * accept reads, to tell kind 6 apart from the rest. The nested types model the library pieces
 * these adapters reach, and every REST call goes through NetworkCall.post.
 */
package unnamed;

import android.os.Parcel;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.FloatSpringSpec;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.driver.SupportSQLiteConnection;

import com.fasterxml.aalto.impl.StreamExceptionBase;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.zzaq;
import com.google.firebase.auth.zzc;
import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import javax.crypto.NoSuchPaddingException;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.Comment;
import javax.xml.stream.events.DTD;
import javax.xml.stream.events.EntityReference;
import javax.xml.stream.events.Namespace;
import javax.xml.stream.events.ProcessingInstruction;
import javax.xml.stream.events.StartDocument;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.codehaus.stax2.XMLStreamWriter2;
import org.codehaus.stax2.evt.XMLEvent2;
import org.codehaus.stax2.util.StreamWriter2Delegate;

import unnamed.TypedWrapperRoles.EngineFactory;
import unnamed.TypedWrapperRoles.SplitStrategy;

public final class TypedWrapper implements XMLEventWriter, XMLStreamConstants, SQLiteDriver, VectorizedFiniteAnimationSpec<AnimationVector>, SplitStrategy, RemoteCall, EngineFactory
{
    /**
     * Selects the branch of accept (6 or any other value); the other methods ignore it and go by
     * the delegate's type.
     */
    public final int kind;
    /**
     * The wrapped object; its runtime type decides which interface methods can be called without a
     * ClassCastException.
     */
    public Object delegate;

    /**
     * Kind 4. A non-null threshold selects ThresholdSpring and a null one selects SharedSpec.
     * Either is wrapped in a SpecOrAuthFailure, which the animation methods below forward to.
     */
    public TypedWrapper(final float n, final float n2, final AnimationVector threshold) {
        this.kind = 4;
        final Object spring;
        if (threshold != null) {
            spring = new ThresholdSpring(n, n2, threshold);
        }
        else {
            spring = new SharedSpec(n, n2);
        }
        // The value 13 is only stored as the SpecOrAuthFailure's kind; the spring chosen above
        // becomes that object's spec.
        this.delegate = new SpecOrAuthFailure(spring, 13);
    }

    /**
     * A null or empty array gives an empty list. Otherwise each element becomes a ProviderUserInfo
     * in the same order, and a null element becomes an entry with all fields null.
     */
    public static TypedWrapper fromJsonUserInfos(final JSONArray jsonArray) throws JSONException {
        if (jsonArray == null || jsonArray.length() == 0) {
            return new TypedWrapper(new ArrayList<ProviderUserInfo>());
        }
        final ArrayList<ProviderUserInfo> list = new ArrayList<ProviderUserInfo>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            ProviderUserInfo userInfo;
            if (jsonObject == null) {
                userInfo = new ProviderUserInfo();
            }
            else {
                // optString gives an empty string for a missing key, so missing and empty fields
                // both reach emptyToNull as empty strings.
                final String federatedId = StringUtils.emptyToNull(jsonObject.optString("federatedId"));
                final String displayName = StringUtils.emptyToNull(jsonObject.optString("displayName"));
                final String photoUrl = StringUtils.emptyToNull(jsonObject.optString("photoUrl"));
                final String providerId = StringUtils.emptyToNull(jsonObject.optString("providerId"));
                final String phoneNumber = StringUtils.emptyToNull(jsonObject.optString("phoneNumber"));
                final String email = StringUtils.emptyToNull(jsonObject.optString("email"));
                userInfo = new ProviderUserInfo();
                userInfo.federatedId = federatedId;
                userInfo.displayName = displayName;
                userInfo.photoUrl = photoUrl;
                userInfo.providerId = providerId;
                // rawUserInfo is never read from the JSON and stays null.
                userInfo.rawUserInfo = null;
                userInfo.phoneNumber = phoneNumber;
                userInfo.email = email;
            }
            list.add(userInfo);
        }
        // Through the ArrayList constructor, a non-empty list is wrapped unmodifiably.
        return new TypedWrapper(list);
    }

    /**
     * token and user must be non-null. The URL is built from the relying-party endpoint, for
     * example base "B" and key "K" give "B/setAccountInfo?key=K", and the post carries a callback
     * holding all the inputs.
     */
    public static void setAccountInfo(final TypedWrapper typedWrapper, final AuthResultListener listener, final TokenListener tokenListener, final AccountUser user, final TokenResponse token, final SetAccountInfoRequest request) {
        Preconditions.checkNotNull(token);
        Preconditions.checkNotNull(user);
        final AuthApiClient client = ((AuthApiClient)typedWrapper.delegate);
        final AccountInfoCallback callback = new AccountInfoCallback(typedWrapper, listener, tokenListener, user, token, request);
        final Endpoint endpoint = client.relyingPartyEndpoint;
        NetworkCall.post(endpoint.buildUrl("/setAccountInfo", client.clientInfo), request, callback, new SetAccountInfoResponse(), (HeaderProvider)endpoint.headers);
    }

    /**
     * Only token must be non-null. The account is looked up by the token's access token, and the
     * callback carries a null user.
     */
    public static void fetchAccountInfo(final TypedWrapper typedWrapper, final AuthResultListener listener, final TokenListener tokenListener, final TokenResponse token, final SetAccountInfoRequest request) {
        Preconditions.checkNotNull(token);
        final GetAccountInfoRequest accountInfoRequest = new GetAccountInfoRequest(token.accessToken);
        ((AuthApiClient)typedWrapper.delegate).getAccountInfo(accountInfoRequest, new AccountInfoCallback(typedWrapper, listener, tokenListener, token, request));
    }

    /**
     * A reply that needs confirmation or carries an error message goes to onFailureWithCredential;
     * otherwise its tokens become a Bearer TokenResponse, and sendTokenRequest fetches the
     * account.
     */
    public static void finishSignIn(final TypedWrapper typedWrapper, final SignInResponse response, final AuthResultListener listener, final TokenListener tokenListener) {
        if (response.needConfirmation || !TextUtils.isEmpty((CharSequence)response.errorMessage)) {
            // Confirmation takes precedence over an error message when both are present; the
            // failure also keeps the reply's credential, email and tenant.
            listener.onFailureWithCredential(new SpecOrAuthFailure(response.needConfirmation ? new Status(17012) : zzaq.zza(response.errorMessage), response.getCredential(), response.email, response.tenantId, 19));
            return;
        }
        typedWrapper.sendTokenRequest(new TokenResponse(response.refreshToken, response.idToken, response.expiresIn, "Bearer"), response.rawUserInfo, response.providerId, response.newUser, response.getCredential(), listener, tokenListener);
    }

    /**
     * The cast makes any delegate other than SpecOrAuthFailure fail with ClassCastException;
     * otherwise the answer is always false.
     */
    @Override
    public final boolean isInfinite() {
        ((SpecOrAuthFailure)this.delegate).getClass();
        return false;
    }

    /**
     * The RemoteCall entry point: o is the connected client and o2 the task completion source, and
     * kind decides which service call is written.
     */
    @Override
    public final void accept(final Object o, final Object o2) {
        try {
            switch (this.kind) {
                // For kind 6, the parcel holds the interface token, then a presence flag and the
                // request, and is sent as code 1 with flag 1 (IBinder.FLAG_ONEWAY); the task is
                // completed with null as soon as the send returns.
                case 6: {
                    final TaskCompletionSource source = (TaskCompletionSource)o2;
                    final BinderProxy proxy = (ClientServiceProxy)((ClientConnection)o).getService();
                    final ServiceRequest request = (ServiceRequest)this.delegate;
                    final Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(proxy.descriptor);
                    ParcelWriter.writeParcelable(parcel, request);
                    try {
                        proxy.remote.transact(1, parcel, null, 1);
                    }
                    finally {
                        // The parcel is recycled in finally, so it is returned to the pool even if
                        // transact throws.
                        parcel.recycle();
                    }
                    source.setResult(null);
                    return;
                }
                // Every other kind writes a callback binder ahead of the request, so the service
                // can complete the task later; transactOneway recycles the parcel itself.
                default: {
                    final ApiRequest request = (ApiRequest)this.delegate;
                    final BaseClient client = (RemoteClient)o;
                    final TaskCompletionSource source = (TaskCompletionSource)o2;
                    final TaskCallbackBinder callback = new TaskCallbackBinder(1, source);
                    final BinderProxy proxy = (ApiServiceProxy)client.getService();
                    final Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(proxy.descriptor);
                    final int marker = ParcelCodec.marker;
                    parcel.writeStrongBinder(callback);
                    ParcelCodec.writeParcelable(parcel, request);
                    proxy.transactOneway(parcel, 1);
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            // A checked RemoteException from the binder calls leaves unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void add(final XMLEvent xmlEvent) throws XMLStreamException {
        final XmlOutputWriter writer = (XmlOutputWriter)this.delegate;
        // Event types are XMLStreamConstants: 1 START_ELEMENT, 2 END_ELEMENT, 3
        // PROCESSING_INSTRUCTION, 4 CHARACTERS, 5 COMMENT, 7 START_DOCUMENT, 8 END_DOCUMENT, 9
        // ENTITY_REFERENCE, 10 ATTRIBUTE, 11 DTD, 12 CDATA, 13 NAMESPACE.
        switch (xmlEvent.getEventType()) {
            case 1: {
                final StartElement asStartElement = xmlEvent.asStartElement();
                final QName name = asStartElement.getName();
                writer.writeStartElement(name.getPrefix(), name.getLocalPart(), name.getNamespaceURI());
                // Namespaces and then attributes are written through this same method while the
                // start tag is still open, so the element's prefixes are declared before its
                // attributes use them.
                final Iterator namespaces = asStartElement.getNamespaces();
                while (namespaces.hasNext()) {
                    this.add((Namespace)namespaces.next());
                }
                final Iterator attributes = asStartElement.getAttributes();
                while (attributes.hasNext()) {
                    this.add((Attribute)attributes.next());
                }
                return;
            }
            case 8: {
                writer.writeEndDocument();
                return;
            }
            case 10: {
                final Attribute attribute = (Attribute)xmlEvent;
                final QName name2 = attribute.getName();
                // The writer's order is prefix, namespace URI, local name, value, which differs
                // from how QName exposes the parts.
                writer.writeAttribute(name2.getPrefix(), name2.getNamespaceURI(), name2.getLocalPart(), attribute.getValue());
                return;
            }
            case 11: {
                final DTD dtd = (DTD)xmlEvent;
                writer.writeDTD(dtd.getDocumentTypeDeclaration());
                return;
            }
            case 4: {
                final Characters asCharacters = xmlEvent.asCharacters();
                final String data = asCharacters.getData();
                // Character data flagged as CDATA is written as a CDATA section; everything else
                // is escaped text.
                if (asCharacters.isCData()) {
                    writer.writeCData(data);
                }
                else {
                    writer.writeCharacters(data);
                }
                return;
            }
            case 12: {
                writer.writeCData(xmlEvent.asCharacters().getData());
                return;
            }
            case 2: {
                writer.writeEndElement();
                return;
            }
            case 13: {
                final Namespace namespace = (Namespace)xmlEvent;
                writer.writeNamespace(namespace.getPrefix(), namespace.getNamespaceURI());
                return;
            }
            case 5: {
                writer.writeComment(((Comment)xmlEvent).getText());
                return;
            }
            case 9: {
                writer.writeEntityRef(((EntityReference)xmlEvent).getName());
                return;
            }
            case 3: {
                final ProcessingInstruction processingInstruction = (ProcessingInstruction)xmlEvent;
                writer.writeProcessingInstruction(processingInstruction.getTarget(), processingInstruction.getData());
                return;
            }
            case 7: {
                final StartDocument startDocument = (StartDocument)xmlEvent;
                // With no encoding, only the version is written. With an encoding, the standalone
                // flag is added only if the document set it; the two-argument form takes the
                // encoding first, then the version.
                if (!startDocument.encodingSet()) {
                    writer.writeStartDocument(startDocument.getVersion());
                }
                else if (startDocument.standaloneSet()) {
                    writer.writeStartDocument(startDocument.getVersion(), startDocument.getCharacterEncodingScheme(), startDocument.isStandalone());
                }
                else {
                    writer.writeStartDocument(startDocument.getCharacterEncodingScheme(), startDocument.getVersion());
                }
                return;
            }
            default: {
                // Any other type, such as 6 SPACE, is written only if the event can write itself
                // as an XMLEvent2; otherwise it fails with an XMLStreamException.
                if (!(xmlEvent instanceof XMLEvent2)) {
                    throw new XMLStreamException("Don't know how to output event " + xmlEvent);
                }
                ((XMLEvent2)xmlEvent).writeUsing(writer);
            }
        }
    }

    @Override
    public final long getDurationNanos(final AnimationVector initialValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
        // All four animation methods forward to the spring spec built in the float constructor.
        return ((SpecOrAuthFailure)this.delegate).getDurationNanos(initialValue, targetValue, initialVelocity);
    }

    @Override
    public final SQLiteConnection open(final String anObject) {
        // A null name fails here with a NullPointerException.
        anObject.getClass();
        final SupportSQLiteOpenHelper openHelper = (SupportSQLiteOpenHelper)this.delegate;
        final String databaseName = openHelper.getDatabaseName();
        nameCheck: {
            if (databaseName != null) {
                if (!databaseName.equals(anObject)) {
                    // 47 is '/'. Names match when they are equal or their last path segments are,
                    // so "/data/db/app.db" accepts "app.db"; a name without '/' is its own
                    // segment.
                    final int lastIndex = databaseName.lastIndexOf(47, databaseName.length() - 1);
                    String substring;
                    if (lastIndex != -1) {
                        substring = databaseName.substring(lastIndex + 1, databaseName.length());
                    }
                    else {
                        substring = databaseName;
                    }
                    final int lastIndex2 = anObject.lastIndexOf(47, anObject.length() - 1);
                    String substring2;
                    if (lastIndex2 == -1) {
                        substring2 = anObject;
                    }
                    else {
                        substring2 = anObject.substring(lastIndex2 + 1, anObject.length());
                    }
                    if (!substring.equals(substring2)) {
                        ErrorMessages.fail("This driver is configured to open a database named '", openHelper.getDatabaseName(), "' but '", anObject, "' was requested.");
                        return null;
                    }
                    break nameCheck;
                }
            }
            else if (!anObject.equals(":memory:")) {
                ErrorUtils.requireFailed(CommonUtils.concat("This driver is configured to open an in-memory database but a file-based named '", anObject, "' was requested."));
                return null;
            }
        }
        // Every accepted name gets a connection over the helper's one writable database.
        return new SupportSQLiteConnection(openHelper.getWritableDatabase());
    }

    @Override
    public final void close() throws StreamExceptionBase {
        ((XmlOutputWriter)this.delegate).close();
    }

    @Override
    public final AnimationVector getEndVelocity(final AnimationVector initialValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
        return ((SpecOrAuthFailure)this.delegate).getEndVelocity(initialValue, targetValue, initialVelocity);
    }

    @Override
    public final boolean hasConnectionPool() {
        // The driver reports a connection pool, so callers treat its connections as pooled.
        return true;
    }

    @Override
    public final void flush() {
        ((XmlOutputWriter)this.delegate).flush();
    }

    @Override
    public final AnimationVector getVelocityFromNanos(final long playTimeNanos, final AnimationVector initialValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
        return ((SpecOrAuthFailure)this.delegate).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final NamespaceContext getNamespaceContext() {
        return ((XmlOutputWriter)this.delegate).getNamespaceContext();
    }

    @Override
    public final String getPrefix(final String s) {
        return ((XmlOutputWriter)this.delegate).getPrefix(s);
    }

    @Override
    public final Iterator iterator(final SharedSpec spec, final CharSequence charSequence) {
        // Splits charSequence at each character the delegate CharMatcher matches, keeping empty
        // parts; a matcher for ',' turns "a,,b" into "a", "", "b".
        return new SplittingIterator(spec, charSequence, (CharMatcher)this.delegate, 1);
    }

    @Override
    public final AnimationVector getValueFromNanos(final long playTimeNanos, final AnimationVector initialValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
        return ((SpecOrAuthFailure)this.delegate).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    /**
     * Posts to the accounts endpoint, with a reply callback of kind 7 that is not linking.
     */
    public void finalizeMfaSignIn(final FinalizeMfaSignInRequest request, final AuthResultListener listener) {
        final AuthApiClient client = (AuthApiClient)this.delegate;
        final ResponseCallback callback = new ResponseCallback(this, listener, 7, false);
        client.getClass();
        final Endpoint endpoint = client.accountsEndpoint;
        NetworkCall.post(endpoint.buildUrl("/accounts/mfaSignIn:finalize", client.clientInfo), request, callback, new FinalizeMfaSignInResponse(), (HeaderProvider)endpoint.headers);
    }

    /**
     * s must be non-empty. A saved token that is still valid goes straight to the listener;
     * otherwise its refresh token is posted to the token endpoint.
     */
    public void exchangeToken(final String s, final TokenListener tokenListener) {
        Preconditions.checkNotEmpty(s);
        final TokenResponse token = TokenResponse.parse(s);
        if (token.isValid()) {
            tokenListener.onTokenReady(token);
            return;
        }
        final RefreshTokenRequest request = new RefreshTokenRequest(token.refreshToken, 11);
        final AuthApiClient client = (AuthApiClient)this.delegate;
        final TokenRefreshCallback callback = new TokenRefreshCallback(10, this, tokenListener);
        final Endpoint endpoint = client.tokenEndpoint;
        NetworkCall.post(endpoint.buildUrl("/token", client.clientInfo), request, callback, new TokenResponse(), (HeaderProvider)endpoint.headers);
    }

    public void signInWithEmailLink(final EmailLinkSignInRequest request, final AuthResultListener listener) {
        final AuthApiClient client = (AuthApiClient)this.delegate;
        final ResponseCallback callback = new ResponseCallback(this, listener, 2, false);
        client.getClass();
        final Endpoint endpoint = client.relyingPartyEndpoint;
        NetworkCall.post(endpoint.buildUrl("/emailLinkSignin", client.clientInfo), request, callback, new EmailLinkSignInResponse(), (HeaderProvider)endpoint.headers);
    }

    /**
     * Both listeners must be non-null. The callback collects the sign-in details so that the
     * account lookup's reply can be combined with them.
     */
    public void sendTokenRequest(final TokenResponse token, final String rawUserInfo, final String providerId, final Boolean newUser, final zzc credential, final AuthResultListener listener, final TokenListener tokenListener) {
        Preconditions.checkNotNull(tokenListener);
        Preconditions.checkNotNull(listener);
        final GetAccountInfoRequest request = new GetAccountInfoRequest(token.accessToken);
        final AuthApiClient client = (AuthApiClient)this.delegate;
        final SignInCallback callback = new SignInCallback();
        callback.tokenListener = tokenListener;
        callback.providerId = providerId;
        callback.rawUserInfo = rawUserInfo;
        callback.newUser = newUser;
        callback.credential = credential;
        callback.resultListener = listener;
        callback.token = token;
        client.getAccountInfo(request, callback);
    }

    /**
     * A phone enrollment that carries a tenant sets it on the client's settings before posting,
     * and it stays there for later calls.
     */
    public void startMfaEnrollment(final StartMfaEnrollmentRequest request, final AuthResultListener listener) {
        Preconditions.checkNotNull(request);
        final AuthApiClient client = (AuthApiClient)this.delegate;
        final EnrollmentCallback callback = new EnrollmentCallback(this, request, listener, 25);
        client.getClass();
        if (request instanceof PhoneMfaEnrollmentRequest) {
            final String tenantId = ((PhoneMfaEnrollmentRequest)request).tenantId;
            if (!TextUtils.isEmpty((CharSequence)tenantId)) {
                client.getSettings().tenantId = tenantId;
            }
        }
        final Endpoint endpoint = client.accountsEndpoint;
        NetworkCall.post(endpoint.buildUrl("/accounts/mfaEnrollment:start", client.clientInfo), request, callback, new StartMfaEnrollmentResponse(), (HeaderProvider)endpoint.headers);
    }

    @Override
    public final void setDefaultNamespace(final String s) {
        ((XmlOutputWriter)this.delegate).setDefaultNamespace(s);
    }

    @Override
    public final void setNamespaceContext(final NamespaceContext namespaceContext) throws StreamExceptionBase {
        ((XmlOutputWriter)this.delegate).setNamespaceContext(namespaceContext);
    }

    @Override
    public final void setPrefix(final String s, final String s2) throws XMLStreamException {
        ((XmlOutputWriter)this.delegate).setPrefix(s, s2);
    }

    /**
     * Writes a length-delimited field: the tag with wire type 2, the serialized size as a varint,
     * then the body through the schema with this wrapper as the writer. For example, field 3 gives
     * tag byte 0x1A, and the size must match what writeTo emits.
     */
    public void writeMessage(final int n, final Object o, final SerializationSchema schema) throws IOException {
        final ProtoMessage message = (ProtoMessage)o;
        final CodedOutput output = (CodedOutput)this.delegate;
        output.writeTag(n, 2);
        output.writeLength(message.getSerializedSize(schema));
        schema.writeTo(message, this);
    }

    /**
     * Tries the two named providers in order, skipping any that is not installed, and returns the
     * first engine obtained. Failures from those providers are swallowed, and the final call with
     * a null provider passes its own exception on to the caller.
     */
    @Override
    public final Object createEngine(final String s) throws NoSuchAlgorithmException, NoSuchPaddingException {
        final EngineProvider engineProvider = (EngineProvider)this.delegate;
        final String[] array = { "GmsCore_OpenSSL", "AndroidOpenSSL" };
        final ArrayList<Provider> list = new ArrayList<Provider>();
        for (int i = 0; i < 2; ++i) {
            final Provider provider = Security.getProvider(array[i]);
            if (provider != null) {
                list.add(provider);
            }
        }
        final int size = list.size();
        int index = 0;
        Exception ex = null;
        while (index < size) {
            final Provider provider = list.get(index);
            ++index;
            try {
                return engineProvider.getInstance(s, provider);
            }
            catch (Exception ex2) {
                if (ex == null) {
                    ex = ex2;
                }
            }
        }
        return engineProvider.getInstance(s, null);
    }

    /**
     * Only kind is set; delegate stays null until it is assigned.
     */
    public TypedWrapper(final int n) {
        this.kind = n;
    }

    /**
     * A null matcher fails with a NullPointerException; kind is 14.
     */
    public TypedWrapper(final Matcher matcher) {
        this.kind = 14;
        matcher.getClass();
        this.delegate = matcher;
    }

    /**
     * kind is 10 with an empty, mutable list.
     */
    public TypedWrapper() {
        this.kind = 10;
        this.delegate = new ArrayList<>();
    }

    /**
     * For kind 10, a non-empty list is wrapped in an unmodifiable view that still reflects the
     * caller's list, and an empty one is replaced by the shared empty list.
     */
    public TypedWrapper(final ArrayList list) {
        this.kind = 10;
        List<?> delegate;
        if (!list.isEmpty()) {
            delegate = Collections.unmodifiableList((List<?>)list);
        }
        else {
            delegate = (List<?>)Collections.EMPTY_LIST;
        }
        this.delegate = delegate;
    }

    public TypedWrapper(final Object delegate, final int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * kind is 7, and the owner is not stored.
     */
    public TypedWrapper(final RequestOwner owner, final ApiRequest delegate) {
        this.kind = 7;
        this.delegate = delegate;
    }

    /**
     * kind is 2; a null helper fails with a NullPointerException before anything is stored.
     */
    public TypedWrapper(final SupportSQLiteOpenHelper openHelper) {
        this.kind = 2;
        openHelper.getClass();
        this.delegate = openHelper;
    }

    /**
     * kind is 0; the config is held next to the shared defaults.
     */
    public TypedWrapper(final FactoryConfig config) {
        this.kind = 0;
        this.delegate = new ConfigHolder(DefaultValues.INSTANCE, config);
    }

    public TypedWrapper(final CodedOutput output) {
        this.kind = 11;
        final byte[] emptyBytes = ProtoInternal.EMPTY_BYTES;
        // kind is 11; a null output fails with a NullPointerException naming the parameter.
        if (output == null) {
            NullChecks.throwParameterNull("output");
            throw null;
        }
        this.delegate = output;
        // The output points back to this wrapper, so one output is tied to the wrapper built last
        // over it.
        output.wrapper = this;
    }

    @Override
    public final void add(final XMLEventReader xmlEventReader) throws XMLStreamException {
        // Drains the reader and writes each event through add(XMLEvent), so an exception stops the
        // copy partway.
        while (xmlEventReader.hasNext()) {
            this.add(xmlEventReader.nextEvent());
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The delegate of kinds 4 and 19: kind 13 is compose-animation's VectorizedFloatAnimationSpec
     * over a spring's Animations, kind 19 Firebase Auth's failure that carries a credential.
     */
    static final class SpecOrAuthFailure {
        /**
         * Either 13 (an animation spec) or 19 (an auth failure); each form fills only its own
         * fields.
         */
        final int kind;
        final VectorizedFloatAnimationSpec spec;
        final Status status;
        final zzc credential;
        final String email;
        final String tenantId;

        SpecOrAuthFailure(final Object spring, final int kind) {
            this.kind = kind;
            // The spring must implement Animations, or this cast fails with ClassCastException.
            this.spec = new VectorizedFloatAnimationSpec((Animations) spring);
            this.status = null;
            this.credential = null;
            this.email = null;
            this.tenantId = null;
        }

        SpecOrAuthFailure(final Status status, final zzc credential, final String email, final String tenantId, final int kind) {
            this.kind = kind;
            // The failure form has no spec, so calling the animation methods on it throws a
            // NullPointerException.
            this.spec = null;
            this.status = status;
            this.credential = credential;
            this.email = email;
            this.tenantId = tenantId;
        }

        long getDurationNanos(final AnimationVector initialValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
            return this.spec.getDurationNanos(initialValue, targetValue, initialVelocity);
        }

        AnimationVector getEndVelocity(final AnimationVector initialValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
            return this.spec.getEndVelocity(initialValue, targetValue, initialVelocity);
        }

        AnimationVector getVelocityFromNanos(final long playTimeNanos, final AnimationVector initialValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
            return this.spec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
        }

        AnimationVector getValueFromNanos(final long playTimeNanos, final AnimationVector initialValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
            return this.spec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
        }
    }

    /** compose-animation's per-dimension spring Animations: one FloatSpringSpec per threshold entry. */
    static final class ThresholdSpring implements Animations {
        private final FloatSpringSpec[] anims;

        ThresholdSpring(final float dampingRatio, final float stiffness, final AnimationVector threshold) {
            // One spring per dimension, each with that dimension's threshold; a 2-D threshold of
            // (0.5, 1) gives two springs.
            this.anims = new FloatSpringSpec[threshold.getSize$animation_core()];
            for (int i = 0; i < this.anims.length; ++i) {
                this.anims[i] = new FloatSpringSpec(dampingRatio, stiffness, threshold.get$animation_core(i));
            }
        }

        @Override
        public FloatAnimationSpec get(final int index) {
            return this.anims[index];
        }
    }

    /**
     * compose-animation's shared spring Animations: one FloatSpringSpec (default visibility
     * threshold 0.01) for every dimension. The tree also hands it to SplitStrategy as the splitter.
     */
    public static final class SharedSpec implements Animations {
        private final FloatSpringSpec anim;

        SharedSpec(final float dampingRatio, final float stiffness) {
            this.anim = new FloatSpringSpec(dampingRatio, stiffness, 0.01f);
        }

        @Override
        public FloatAnimationSpec get(final int index) {
            return this.anim;
        }
    }

    /** Guava's SplittingIterator (private there) for a CharMatcher separator, through Splitter.on. */
    static final class SplittingIterator implements Iterator<String> {
        private final Iterator<String> parts;

        SplittingIterator(final Object splitter, final CharSequence toSplit, final CharMatcher separator, final int kind) {
            // Splitter.on with a CharMatcher keeps empty parts and does not trim.
            this.parts = Splitter.on(separator).split(toSplit).iterator();
        }

        @Override
        public boolean hasNext() {
            return this.parts.hasNext();
        }

        @Override
        public String next() {
            return this.parts.next();
        }
    }

    /** Tink's EngineWrapper: the JCE engine of an algorithm from a provider. */
    public interface EngineProvider {
        Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
    }

    /**
     * stax2's stream writer as Stax2EventWriterImpl calls it: the real XMLStreamWriter2, with the
     * calls the event writer makes outside add() rethrowing its XMLStreamException unchecked.
     */
    public static final class XmlOutputWriter extends StreamWriter2Delegate {
        public XmlOutputWriter(final XMLStreamWriter2 writer) {
            super(writer);
        }

        @Override
        public void close() throws StreamExceptionBase {
            try {
                // The checked XMLStreamException is rewrapped as a StreamExceptionBase.
                super.close();
            } catch (XMLStreamException e) {
                throw new StreamExceptionBase(e);
            }
        }

        @Override
        public void flush() {
            try {
                super.flush();
            } catch (XMLStreamException e) {
                // Here the same exception is rethrown unwrapped, through the sneaky throw.
                throw sneakyThrow(e);
            }
        }

        @Override
        public NamespaceContext getNamespaceContext() {
            return super.getNamespaceContext();
        }

        @Override
        public String getPrefix(final String uri) {
            try {
                return super.getPrefix(uri);
            } catch (XMLStreamException e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public void setDefaultNamespace(final String uri) {
            try {
                super.setDefaultNamespace(uri);
            } catch (XMLStreamException e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public void setNamespaceContext(final NamespaceContext context) throws StreamExceptionBase {
            try {
                super.setNamespaceContext(context);
            } catch (XMLStreamException e) {
                throw new StreamExceptionBase(e);
            }
        }
    }

    /** Room's error outlines. */
    static final class ErrorMessages {
        static void fail(final String... parts) {
            // Joins the pieces with no separator, as in the database-name message built in open.
            throw new IllegalStateException(String.join("", parts));
        }
    }

    static final class ErrorUtils {
        static void requireFailed(final String message) {
            throw new IllegalArgumentException(message);
        }
    }

    static final class CommonUtils {
        static String concat(final String a, final String b, final String c) {
            return a + b + c;
        }
    }

    /** The unidentified configuration of kind 0 and its defaults. */
    public static final class FactoryConfig {
    }

    static final class DefaultValues {
        static final DefaultValues INSTANCE = new DefaultValues();
    }

    static final class ConfigHolder {
        final DefaultValues defaults;
        final FactoryConfig config;

        ConfigHolder(final DefaultValues defaults, final FactoryConfig config) {
            this.defaults = defaults;
            this.config = config;
        }
    }

    /**
     * protobuf's CodedOutputStream as CodedOutputStreamWriter uses it: the real stream, with the
     * wrapper it points back to (a package-private field there).
     */
    public static final class CodedOutput {
        final CodedOutputStream stream;
        TypedWrapper wrapper;

        public CodedOutput(final CodedOutputStream stream) {
            this.stream = stream;
        }

        void writeTag(final int fieldNumber, final int wireType) throws IOException {
            // The tag is written as the varint of (fieldNumber << 3) | wireType.
            this.stream.writeTag(fieldNumber, wireType);
        }

        void writeLength(final int length) throws IOException {
            // The length is written as an unsigned varint with no tag, as length-delimited fields
            // require.
            this.stream.writeUInt32NoTag(length);
        }
    }

    /** protobuf's Schema (package-private there): sizes and writes a message through the writer. */
    public interface SerializationSchema {
        int getSerializedSize(Object message);

        void writeTo(Object message, TypedWrapper writer) throws IOException;
    }

    /** A message whose size its schema computes (AbstractMessageLite's package-private overload). */
    public static class ProtoMessage {
        int getSerializedSize(final SerializationSchema schema) {
            // The size comes entirely from the schema; the message itself computes nothing.
            return schema.getSerializedSize(this);
        }
    }

    static final class ProtoInternal {
        static final byte[] EMPTY_BYTES = Internal.EMPTY_BYTE_ARRAY;
    }

    static final class NullChecks {
        static void throwParameterNull(final String name) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    // Play services' binder plumbing of Firebase Auth's API client (obfuscated in Firebase Auth).

    /** A binder proxy: its interface descriptor and the remote binder. */
    public abstract static class BinderProxy {
        public String descriptor;
        public IBinder remote;

        /** Sends a one-way call and recycles the parcel. */
        void transactOneway(final Parcel data, final int code) throws RemoteException {
            try {
                // With FLAG_ONEWAY, transact returns without waiting for the service; the parcel
                // is recycled in finally either way.
                this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }

    public static final class ClientServiceProxy extends BinderProxy {
    }

    public static final class ApiServiceProxy extends BinderProxy {
    }

    /** A connected client whose service proxy the calls use. */
    public interface ClientConnection {
        Object getService() throws RemoteException;
    }

    public abstract static class BaseClient implements ClientConnection {
    }

    public abstract static class RemoteClient extends BaseClient {
    }

    /** The parcelable requests of kinds 6 and 7. */
    public interface ServiceRequest extends Parcelable {
    }

    public interface ApiRequest extends Parcelable {
    }

    /** Who made a kind 7 call; not kept. */
    public static final class RequestOwner {
    }

    /** The callback binder that completes a task when the service answers. */
    static final class TaskCallbackBinder extends Binder {
        final TaskCompletionSource source;

        TaskCallbackBinder(final int kind, final TaskCompletionSource source) {
            this.source = source;
        }
    }

    /** Play services' parcel helper: a presence flag, then the parcelable. */
    static final class ParcelWriter {
        static void writeParcelable(final Parcel parcel, final Parcelable value) {
            // A presence flag comes first, 0 for null or 1 followed by the value's own fields, so
            // the reader knows whether a value follows.
            if (value == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                value.writeToParcel(parcel, 0);
            }
        }
    }

    static final class ParcelCodec {
        static final int marker = 1;

        static void writeParcelable(final Parcel parcel, final Parcelable value) {
            ParcelWriter.writeParcelable(parcel, value);
        }
    }

    // Firebase Auth's REST client (Firebase Auth is not served; its sign-in stand-in is in stubs/).

    /** One of Firebase Auth's REST endpoints. */
    public static final class Endpoint {
        final String baseUrl;
        public Object headers;

        public Endpoint(final String baseUrl, final HeaderProvider headers) {
            this.baseUrl = baseUrl;
            this.headers = headers;
        }

        String buildUrl(final String path, final String clientInfo) {
            // Appends the path and the key as a query parameter; base "B", path "/token" and key
            // "K" give "B/token?key=K".
            return this.baseUrl + path + "?key=" + clientInfo;
        }
    }

    /** Extra headers of each request. */
    public interface HeaderProvider {
    }

    /** Firebase Auth's settings; the tenant of later calls. */
    public static final class AuthSettings {
        public String tenantId;
    }

    /** Firebase Auth's API client. */
    public static final class AuthApiClient {
        public Endpoint relyingPartyEndpoint;
        public Endpoint accountsEndpoint;
        public Endpoint tokenEndpoint;
        public String clientInfo;
        final AuthSettings settings = new AuthSettings();

        AuthSettings getSettings() {
            return this.settings;
        }

        void getAccountInfo(final GetAccountInfoRequest request, final Object callback) {
            // The account lookup posts to the relying-party endpoint with its own empty reply
            // holder.
            NetworkCall.post(this.relyingPartyEndpoint.buildUrl("/getAccountInfo", this.clientInfo), request, callback, new GetAccountInfoResponse(), (HeaderProvider) this.relyingPartyEndpoint.headers);
        }
    }

    /**
     * Firebase Auth's JSON POST. No Firebase Auth service is reachable from this build, so every
     * call fails at once.
     */
    static final class NetworkCall {
        static void post(final String url, final Object request, final Object callback, final Object response, final HeaderProvider headers) {
            throw new UnsupportedOperationException("Firebase Auth's REST API is not available: " + url);
        }
    }

    /** Where sign-in results and failures go. */
    public interface AuthResultListener {
        void onFailureWithCredential(SpecOrAuthFailure failure);
    }

    /** Receives a usable token. */
    public interface TokenListener {
        void onTokenReady(TokenResponse token);
    }

    /** The signed-in user whose account is updated. */
    public static final class AccountUser {
    }

    /** A token reply: refresh and access tokens, lifetime in seconds, type and issue time. */
    public static final class TokenResponse {
        public String refreshToken;
        public String accessToken;
        public Long expiresIn;
        public String tokenType;
        /**
         * Defaults to the creation time in milliseconds; isValid measures the lifetime from here.
         */
        public long issuedAt = System.currentTimeMillis();

        public TokenResponse() {
        }

        public TokenResponse(final String refreshToken, final String accessToken, final Long expiresIn, final String tokenType) {
            this.refreshToken = refreshToken;
            this.accessToken = accessToken;
            this.expiresIn = expiresIn;
            this.tokenType = tokenType;
        }

        /** Reads a token saved as JSON by Firebase Auth. */
        static TokenResponse parse(final String json) {
            try {
                final JSONObject object = new JSONObject(json);
                // Missing fields become null strings and an expires_in of 0; an absent issued_at
                // keeps the creation time, and malformed JSON becomes an IllegalArgumentException.
                final TokenResponse token = new TokenResponse(object.optString("refresh_token", null), object.optString("access_token", null), object.optLong("expires_in", 0L), object.optString("token_type", null));
                token.issuedAt = object.optLong("issued_at", token.issuedAt);
                return token;
            } catch (JSONException e) {
                throw new IllegalArgumentException("Failed to parse token: " + e);
            }
        }

        /** Valid while more than five minutes of its lifetime are left. */
        boolean isValid() {
            // With expiresIn 3600 issued at T, the token is valid while now + 300000 < T +
            // 3600000, that is, for the first 55 minutes; a null access token is never valid.
            final long lifetimeMillis = this.expiresIn == null ? 0L : this.expiresIn * 1000L;
            return this.accessToken != null && System.currentTimeMillis() + 300000L < this.issuedAt + lifetimeMillis;
        }
    }

    /** A sign-in reply. */
    public static final class SignInResponse {
        public boolean needConfirmation;
        public String errorMessage;
        public String email;
        public String tenantId;
        public String refreshToken;
        public String idToken;
        public Long expiresIn;
        public String rawUserInfo;
        public String providerId;
        public Boolean newUser;
        public String oauthAccessToken;

        zzc getCredential() {
            // A credential exists only when the reply names a provider.
            return this.providerId == null ? null : new zzc(this.providerId, this.oauthAccessToken);
        }
    }

    /** One linked provider of an account (fromJsonUserInfos). */
    public static final class ProviderUserInfo {
        public String federatedId;
        public String displayName;
        public String photoUrl;
        public String providerId;
        public String rawUserInfo;
        public String phoneNumber;
        public String email;
    }

    /** The requests and empty replies of the calls above. */
    public static final class GetAccountInfoRequest {
        final String idToken;

        GetAccountInfoRequest(final String idToken) {
            this.idToken = idToken;
        }
    }

    static final class GetAccountInfoResponse {
    }

    public static final class SetAccountInfoRequest {
    }

    static final class SetAccountInfoResponse {
    }

    public static final class FinalizeMfaSignInRequest {
    }

    static final class FinalizeMfaSignInResponse {
    }

    public static final class EmailLinkSignInRequest {
    }

    static final class EmailLinkSignInResponse {
    }

    public static class StartMfaEnrollmentRequest {
    }

    public static final class PhoneMfaEnrollmentRequest extends StartMfaEnrollmentRequest {
        public String tenantId;
    }

    static final class StartMfaEnrollmentResponse {
    }

    static final class RefreshTokenRequest {
        final String refreshToken;

        RefreshTokenRequest(final String refreshToken, final int kind) {
            this.refreshToken = refreshToken;
        }
    }

    /** The reply handlers: each keeps what it needs to finish the call it belongs to. */
    static final class AccountInfoCallback {
        final TypedWrapper client;
        final AuthResultListener listener;
        final TokenListener tokenListener;
        final AccountUser user;
        final TokenResponse token;
        final SetAccountInfoRequest request;

        AccountInfoCallback(final TypedWrapper client, final AuthResultListener listener, final TokenListener tokenListener, final AccountUser user, final TokenResponse token, final SetAccountInfoRequest request) {
            this.client = client;
            this.listener = listener;
            this.tokenListener = tokenListener;
            this.user = user;
            this.token = token;
            this.request = request;
        }

        AccountInfoCallback(final TypedWrapper client, final AuthResultListener listener, final TokenListener tokenListener, final TokenResponse token, final SetAccountInfoRequest request) {
            // Used for lookups that have no user; it passes null for user.
            this(client, listener, tokenListener, null, token, request);
        }
    }

    static final class ResponseCallback {
        final TypedWrapper client;
        final AuthResultListener listener;
        final int kind;
        final boolean linking;

        ResponseCallback(final TypedWrapper client, final AuthResultListener listener, final int kind, final boolean linking) {
            this.client = client;
            this.listener = listener;
            this.kind = kind;
            this.linking = linking;
        }
    }

    static final class TokenRefreshCallback {
        final TypedWrapper client;
        final TokenListener tokenListener;

        TokenRefreshCallback(final int kind, final TypedWrapper client, final TokenListener tokenListener) {
            this.client = client;
            this.tokenListener = tokenListener;
        }
    }

    static final class EnrollmentCallback {
        final TypedWrapper client;
        final StartMfaEnrollmentRequest request;
        final AuthResultListener listener;

        EnrollmentCallback(final TypedWrapper client, final StartMfaEnrollmentRequest request, final AuthResultListener listener, final int kind) {
            this.client = client;
            this.request = request;
            this.listener = listener;
        }
    }

    static final class SignInCallback {
        /**
         * All seven fields are filled by sendTokenRequest before the account lookup is posted.
         */
        TokenListener tokenListener;
        String providerId;
        String rawUserInfo;
        Boolean newUser;
        zzc credential;
        AuthResultListener resultListener;
        TokenResponse token;
    }
}
