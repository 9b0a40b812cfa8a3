package unnamed;

import android.os.Parcel;
import android.text.TextUtils;

import com.fasterxml.aalto.impl.StreamExceptionBase;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.zzaq;
import com.google.firebase.auth.zzc;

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

/**
 * One class serving many roles. The constructor used sets kind, and that decides what delegate
 * holds. Each method casts delegate to the type its role needs, so calling a method from another
 * role throws ClassCastException. Only accept() reads kind.
 */
public final class TypedWrapper implements XMLEventWriter, XMLStreamConstants, DatabaseDriver, VectorAnimationSpec, SplitStrategy, TaskCall, EngineFactory
{
    public final int kind;
    public Object delegate;

    /**
     * Kind 4. A non-null threshold selects ThresholdSpring and a null one selects SharedSpec.
     * Either is wrapped in an OmrSheetProcessor, which the animation methods below forward to.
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
        this.delegate = new OmrSheetProcessor(spring, 13);
    }

    /**
     * A null or empty array gives the shared empty list. Entries are read with getJSONObject, so a
     * non-object entry throws JSONException. optString returns "" for absent keys, so absent and
     * empty fields both go through emptyToNull.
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
                // rawUserInfo is always null for entries built from this array.
                userInfo.rawUserInfo = null;
                userInfo.phoneNumber = phoneNumber;
                userInfo.email = email;
            }
            list.add(userInfo);
        }
        return new TypedWrapper(list);
    }

    /**
     * Token and user must be non-null. Request, listeners, user and token all travel in the
     * callback, which handles the /setAccountInfo reply.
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
     * Only the token is checked. The lookup is keyed by its access token.
     */
    public static void fetchAccountInfo(final TypedWrapper typedWrapper, final AuthResultListener listener, final TokenListener tokenListener, final TokenResponse token, final SetAccountInfoRequest request) {
        Preconditions.checkNotNull(token);
        final GetAccountInfoRequest accountInfoRequest = new GetAccountInfoRequest(token.accessToken);
        ((AuthApiClient)typedWrapper.delegate).getAccountInfo(accountInfoRequest, new AccountInfoCallback(typedWrapper, listener, tokenListener, token, request));
    }

    public static void finishSignIn(final TypedWrapper typedWrapper, final SignInResponse response, final AuthResultListener listener, final TokenListener tokenListener) {
        // needConfirmation wins over errorMessage: it reports fixed status 17012 even when an
        // error message is also present.
        if (response.needConfirmation || !TextUtils.isEmpty((CharSequence)response.errorMessage)) {
            listener.onFailureWithCredential(new OmrSheetProcessor(response.needConfirmation ? new Status(17012, null, null, null) : zzaq.zza(response.errorMessage), response.getCredential(), response.email, response.tenantId, 19));
            return;
        }
        // On success the sign-in fields become a "Bearer" token, and the account lookup continues
        // in sendTokenRequest.
        typedWrapper.sendTokenRequest(new TokenResponse(response.refreshToken, response.idToken, response.expiresIn, "Bearer"), response.rawUserInfo, response.providerId, response.newUser, response.getCredential(), listener, tokenListener);
    }

    /**
     * The cast and getClass() throw if delegate is null or of another type. The result is always
     * false.
     */
    @Override
    public final boolean isInfinite() {
        ((OmrSheetProcessor)this.delegate).getClass();
        return false;
    }

    /**
     * Checked exceptions, such as binder failures, are rethrown unchecked by the catch below.
     */
    @Override
    public final void accept(final Object o, final Object o2) {
        try {
            switch (this.kind) {
                case 6: {
                    final TaskCompletionSource source = (TaskCompletionSource)o2;
                    final BinderProxy proxy = (ClientServiceProxy)((ClientConnection)o).getService();
                    final ServiceRequest request = (ServiceRequest)this.delegate;
                    // Kind 6: descriptor, then request. Flag 1 is IBinder.FLAG_ONEWAY, so no reply
                    // is read and the task is completed right after sending.
                    final Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(proxy.descriptor);
                    ParcelWriter.writeParcelable(parcel, request);
                    try {
                        proxy.remote.transact(1, parcel, null, 1);
                    }
                    finally {
                        // Recycled even when transact throws, so the pooled Parcel is always
                        // returned.
                        parcel.recycle();
                    }
                    source.setResult(null);
                    return;
                }
                default: {
                    final ApiRequest request = (ApiRequest)this.delegate;
                    final BaseClient client = (RemoteClient)o;
                    final TaskCompletionSource source = (TaskCompletionSource)o2;
                    final TaskCallbackBinder callback = new TaskCallbackBinder(1, source);
                    final BinderProxy proxy = (ApiServiceProxy)client.getService();
                    final Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(proxy.descriptor);
                    final int marker = ParcelCodec.marker;
                    // The callback binder is written before the request. The receiving side reads
                    // in that order.
                    parcel.writeStrongBinder(callback);
                    ParcelCodec.writeParcelable(parcel, request);
                    proxy.transactOneway(parcel, 1);
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Event types are the XMLStreamConstants codes: 1 start element, 2 end element, 3 PI, 4
     * characters, 5 comment, 7 start document, 8 end document, 9 entity ref, 10 attribute, 11 DTD,
     * 12 CDATA, 13 namespace.
     */
    @Override
    public final void add(final XMLEvent xmlEvent) throws XMLStreamException {
        final XmlOutputWriter writer = (XmlOutputWriter)this.delegate;
        switch (xmlEvent.getEventType()) {
            case 1: {
                final StartElement asStartElement = xmlEvent.asStartElement();
                final QName name = asStartElement.getName();
                writer.writeStartElement(name.getPrefix(), name.getLocalPart(), name.getNamespaceURI());
                // Namespaces and attributes go right after the start tag, while the writer can
                // still attach them to it.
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
                // writeAttribute takes (prefix, uri, local), unlike writeStartElement's (prefix,
                // local, uri).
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
                // No name is passed. The writer closes whichever element it has open.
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
                // Without an encoding only the version is written. With encoding and standalone,
                // all three are written. Otherwise the two-argument form takes encoding first,
                // then version.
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
                // Other types, such as whitespace, are written only if the event can write itself.
                // Otherwise the call fails.
                if (!(xmlEvent instanceof WritableEvent)) {
                    throw new XMLStreamException("Don't know how to output event " + xmlEvent);
                }
                ((WritableEvent)xmlEvent).writeUsing(writer);
            }
        }
    }

    @Override
    public final long computeMaxDelta(final AnimationVector initialValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
        return ((OmrSheetProcessor)this.delegate).computeMaxDelta(initialValue, targetValue, initialVelocity);
    }

    /**
     * Kind 2. A null name means an in-memory helper, so only ":memory:" is accepted. Otherwise
     * names match on the part after the last '/' (char 47): "/data/db/notes.db" accepts
     * "notes.db". The getClass() call rejects a null name.
     */
    @Override
    public final DatabaseConnection open(final String anObject) {
        anObject.getClass();
        final DatabaseOpenHelper openHelper = (DatabaseOpenHelper)this.delegate;
        final String databaseName = openHelper.getDatabaseName();
        nameCheck: {
            if (databaseName != null) {
                if (!databaseName.equals(anObject)) {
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
        return new SupportConnection(openHelper.getWritableDatabase());
    }

    @Override
    public final void close() throws StreamExceptionBase {
        ((XmlOutputWriter)this.delegate).close();
    }

    @Override
    public final AnimationVector updateEndVelocity(final AnimationVector initialValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
        return ((OmrSheetProcessor)this.delegate).updateEndVelocity(initialValue, targetValue, initialVelocity);
    }

    /**
     * Always true, whatever the delegate.
     */
    @Override
    public final boolean hasConnectionPool() {
        return true;
    }

    @Override
    public final void flush() {
        ((XmlOutputWriter)this.delegate).flush();
    }

    @Override
    public final AnimationVector updateVelocity(final long playTimeNanos, final AnimationVector initialValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
        return ((OmrSheetProcessor)this.delegate).updateVelocity(playTimeNanos, initialValue, targetValue, initialVelocity);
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
        // The delegate is used as the separator matcher.
        return new SplittingIterator(spec, charSequence, (SeparatorMatcher)this.delegate, 1);
    }

    @Override
    public final AnimationVector updateValue(final long playTimeNanos, final AnimationVector initialValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
        return ((OmrSheetProcessor)this.delegate).updateValue(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    public void finalizeMfaSignIn(final FinalizeMfaSignInRequest request, final AuthResultListener listener) {
        final AuthApiClient client = (AuthApiClient)this.delegate;
        final ResponseCallback callback = new ResponseCallback(this, listener, 7, false);
        client.getClass();
        final Endpoint endpoint = client.accountsEndpoint;
        NetworkCall.post(endpoint.buildUrl("/accounts/mfaSignIn:finalize", client.clientInfo), request, callback, new FinalizeMfaSignInResponse(), (HeaderProvider)endpoint.headers);
    }

    /**
     * A token that is still valid is handed back with no network call. Otherwise its refresh token
     * is posted to /token.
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
     * Both listeners are required. The callback keeps the token and sign-in details so the account
     * reply can be combined with them.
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

    public void startMfaEnrollment(final StartMfaEnrollmentRequest request, final AuthResultListener listener) {
        Preconditions.checkNotNull(request);
        final AuthApiClient client = (AuthApiClient)this.delegate;
        final EnrollmentCallback callback = new EnrollmentCallback(this, request, listener, 25);
        client.getClass();
        // A non-empty tenant id from a phone enrollment is stored on the client's settings before
        // posting. It stays there for later calls on the same client.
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
     * Wire type 2 (length-delimited). The size must be written before the body and computed with
     * the same schema that writes it.
     */
    public void writeMessage(final int n, final Object o, final SerializationSchema schema) throws IOException {
        final ProtoMessage message = (ProtoMessage)o;
        final CodedOutput output = (CodedOutput)this.delegate;
        output.writeTag(n, 2);
        output.writeLength(message.getSerializedSize(schema));
        schema.writeTo(message, this);
    }

    /**
     * Tries GmsCore_OpenSSL, then AndroidOpenSSL, skipping any provider that is not installed. The
     * first one that succeeds is used. If none does, it retries with a null provider, and that
     * call's exception propagates.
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
     * delegate stays null. This suits only methods that never touch it.
     */
    public TypedWrapper(final int n) {
        this.kind = n;
    }

    /**
     * Kind 14. A null matcher throws here instead of on first use.
     */
    public TypedWrapper(final Matcher matcher) {
        this.kind = 14;
        matcher.getClass();
        this.delegate = matcher;
    }

    /**
     * Kind 10 with a mutable empty list.
     */
    public TypedWrapper() {
        this.kind = 10;
        this.delegate = new ArrayList<>();
    }

    /**
     * Kind 10. A non-empty list is wrapped as a read-only view, not copied, so later changes to
     * the caller's list show through. An empty list maps to the shared EMPTY_LIST.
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
     * Kind 7. The owner is not kept.
     */
    public TypedWrapper(final RequestOwner owner, final ApiRequest delegate) {
        this.kind = 7;
        this.delegate = delegate;
    }

    public TypedWrapper(final DatabaseOpenHelper openHelper) {
        this.kind = 2;
        openHelper.getClass();
        this.delegate = openHelper;
    }

    public TypedWrapper(final FactoryConfig config) {
        this.kind = 0;
        this.delegate = new ConfigHolder(DefaultValues.INSTANCE, config);
    }

    /**
     * Kind 11. Output and wrapper point at each other, so the writer can reach this wrapper. A
     * null output throws.
     */
    public TypedWrapper(final CodedOutput output) {
        this.kind = 11;
        final byte[] emptyBytes = ProtoInternal.EMPTY_BYTES;
        if (output == null) {
            NullChecks.throwParameterNull("output");
            throw null;
        }
        this.delegate = output;
        output.wrapper = this;
    }

    /**
     * Copies every remaining event in order. If an event fails, the ones before it stay written.
     */
    @Override
    public final void add(final XMLEventReader xmlEventReader) throws XMLStreamException {
        while (xmlEventReader.hasNext()) {
            this.add(xmlEventReader.nextEvent());
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
