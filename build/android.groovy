// Run by gmavenplus in phase initialize (see pom.xml), after Maven resolved the test-scope graph.
// 1. unpacks every AAR and puts its classes.jar (and libs/*.jar) on the class path in its own scope;
// 2. merges the components (providers too) and permissions of the AAR manifests into the app manifest;
// 3. runs Debian's aapt v1 over the app and AAR resources: R classes and the resource APK;
// 4. tells Robolectric where the merged manifest and the resource APK are.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def framework = new File(project.properties['android.framework'])
def appPackage = project.properties['android.package']
def aarRoot = new File(target, 'aar')
def androidDir = new File(target, 'android')
def rDir = new File(target, 'generated-sources/r')
androidDir.mkdirs()

// 1. class path
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def artifacts = new LinkedHashSet(project.artifacts)
def aars = []
project.artifacts.findAll { it.type == 'aar' }.each { art ->
    def dir = new File(aarRoot, "${art.groupId}/${art.artifactId}/${art.version}")
    def marker = new File(dir, '.unpacked')
    if (!marker.exists()) {
        dir.mkdirs()
        def zip = new java.util.zip.ZipFile(art.file)
        zip.entries().each { e ->
            if (e.directory || e.name.startsWith('jni/')) return
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zip.getInputStream(e) }
        }
        zip.close()
        marker.text = art.file.path
    }
    aars << [art: art, dir: dir]
    def classes = new File(dir, 'classes.jar')
    // An AAR's libs/*.jar go into one jar with its classes.jar: Maven re-filters the project's
    // artifacts for each plugin, which drops artifacts added here, but keeps this one's file.
    def libs = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []
    if (classes.exists() && libs) {
        def merged = new File(dir, 'classes-and-libs.jar')
        if (!merged.exists()) {
            def seen = [] as Set
            new java.util.zip.ZipOutputStream(new FileOutputStream(merged)).withCloseable { out ->
                ([classes] + libs).each { jar ->
                    def zip = new java.util.zip.ZipFile(jar)
                    zip.entries().findAll { !it.directory && seen.add(it.name) }.each { e ->
                        out.putNextEntry(new java.util.zip.ZipEntry(e.name))
                        out << zip.getInputStream(e)
                        out.closeEntry()
                    }
                    zip.close()
                }
            }
        }
        classes = merged
    }
    if (classes.exists()) {
        art.file = classes
        art.artifactHandler = handler
    }
}
project.artifacts = artifacts

// 2. manifest: components and permissions of every AAR, with ${applicationId} and relative names resolved
def ANDROID = 'http://schemas.android.com/apk/res/android'
def TOOLS = 'http://schemas.android.com/tools'
def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
def appDoc = dbf.newDocumentBuilder().parse(new File(base, 'src/main/AndroidManifest.xml'))
def appRoot = appDoc.documentElement
def application = appRoot.getElementsByTagName('application').item(0)
def stripTools
stripTools = { el ->
    def attrs = el.attributes
    (0..<attrs.length).collect { attrs.item(it) }.each { a ->
        if (a.namespaceURI == TOOLS || (a.nodeName.startsWith('xmlns:tools'))) el.removeAttributeNode(a)
        else a.value = a.value.replace('${applicationId}', appPackage)
    }
    (0..<el.childNodes.length).each { i ->
        def c = el.childNodes.item(i)
        if (c.nodeType == org.w3c.dom.Node.ELEMENT_NODE) stripTools(c)
    }
}
def packages = [] as LinkedHashSet
aars.each { aar ->
    def mf = new File(aar.dir, 'AndroidManifest.xml')
    if (!mf.exists()) return
    def doc = dbf.newDocumentBuilder().parse(mf)
    def pkg = doc.documentElement.getAttribute('package')
    def rtxt = new File(aar.dir, 'R.txt')
    if (pkg && rtxt.exists() && rtxt.length() > 0 && pkg != appPackage) packages << pkg
    def copy = { parent, el ->
        def node = appDoc.importNode(el, true)
        stripTools(node)
        def name = node.getAttributeNS(ANDROID, 'name')
        if (name?.startsWith('.')) node.setAttributeNS(ANDROID, 'android:name', pkg + name)
        parent.appendChild(node)
    }
    def root = doc.documentElement
    (0..<root.childNodes.length).collect { root.childNodes.item(it) }.findAll {
        it.nodeType == org.w3c.dom.Node.ELEMENT_NODE && it.nodeName == 'uses-permission'
    }.each { copy(appRoot, it) }
    def app = root.getElementsByTagName('application').item(0)
    if (app == null) return
    (0..<app.childNodes.length).collect { app.childNodes.item(it) }.findAll {
        it.nodeType == org.w3c.dom.Node.ELEMENT_NODE &&
                it.nodeName in ['activity', 'activity-alias', 'service', 'receiver', 'provider']
    }.each { el ->
        // A component that several AARs declare (ML Kit's MlKitComponentDiscoveryService, androidx.startup's
        // InitializationProvider) is one component: its meta-data entries are merged into the first declaration.
        def name = el.getAttributeNS(ANDROID, 'name')
        def same = (0..<application.childNodes.length).collect { application.childNodes.item(it) }.find {
            it.nodeType == org.w3c.dom.Node.ELEMENT_NODE && it.nodeName == el.nodeName && it.getAttributeNS(ANDROID, 'name') == name
        }
        if (same == null || name.startsWith('.')) { copy(application, el); return }
        (0..<el.childNodes.length).collect { el.childNodes.item(it) }.findAll { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE }.each {
            copy(same, it)
        }
    }
}
def merged = new File(androidDir, 'AndroidManifest.xml')
def tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
tf.transform(new javax.xml.transform.dom.DOMSource(appDoc), new javax.xml.transform.stream.StreamResult(merged))

// 3. resources: AAR res made readable for aapt v1, then one aapt run for all R classes
def known = [] as Set
def dump = ['aapt', 'dump', 'resources', framework.path].execute()
dump.inputStream.eachLine { line ->
    def m = line =~ /android:attr\/(\w+)/
    if (m.find()) known << m.group(1)
}
dump.waitFor()
def unknownAttr = { String name -> !known.contains(name) }
def resDirs = []
def resRoot = new File(target, 'aar-res')
aars.each { aar ->
    def res = new File(aar.dir, 'res')
    if (!res.directory || !res.listFiles()) return
    def out = new File(resRoot, "${aar.art.groupId}_${aar.art.artifactId}")
    if (!new File(out, '.fixed').exists()) {
        out.deleteDir()
        res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            def rel = res.toPath().relativize(f.toPath()).toString()
            def dest = new File(out, rel)
            dest.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { dest.bytes = f.bytes; return }
            def text = f.getText('UTF-8')
            text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n ->
                unknownAttr(n) ? "<attr name=\"android_${n}\" format=\"reference|float|color|dimension|integer|boolean|string\"/>" : all
            }
            text = text.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>[^<]*<\/item>/) { all, n -> unknownAttr(n) ? '' : all }
            text = text.replaceAll(/\sandroid:(\w+)="[^"]*"/) { all, n ->
                (unknownAttr(n) && !rel.startsWith('values')) ? '' : all
            }
            dest.setText(text, 'UTF-8')
        }
        new File(out, '.fixed').text = 'ok'
    }
    resDirs << out
}
rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '--min-sdk-version', '24',
           '--target-sdk-version', '34', '-M', merged.path, '-I', framework.path]
def appRes = new File(base, 'src/main/res')
if (appRes.directory) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.directory) cmd += ['-A', assets.path]
cmd += ['-J', rDir.path, '-F', new File(androidDir, 'resources.ap_').path]
if (packages) cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)

// 4. Robolectric reads these three keys
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${merged.path}\nandroid_resource_apk=${new File(androidDir, 'resources.ap_').path}\n" +
        "android_custom_package=${appPackage}\n"
