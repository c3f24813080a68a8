#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Argument 1 is the build folder (target), the rest the pom's app.excluded list.
1. Mirrors src/main/java into target/app-src, leaving out the files named in app.excluded.
2. Unpacks the AARs that copy-dependencies put in target/aars: their classes go into
   target/classes (test-only AARs into target/test-classes), their res into target/aar-res,
   rewritten where Debian's aapt (v1) can't read the newer syntax.
3. Runs aapt: resources.ap_ for Robolectric, R.java for the app's R packages, R.txt.
4. Writes each library's R class from its own R.txt with the app's final values, and compiles
   them into target/classes.
5. Writes the test_config.properties that Robolectric's binary resource mode reads.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')  # argument 1 names another build folder
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.dalredor.mycare'
EXTRA_PACKAGES = ['com.dalredor.android.chatbot', 'com.dalredor.android.common_ui',
                  'com.dalredor.android.login', 'com.dalredor.android.more_tab',
                  'com.dalredor.virtual_care']


def mirror_sources(excluded):
    src = os.path.join(ROOT, 'src/main/java')
    dst = os.path.join(T, 'app-src')
    shutil.rmtree(dst, ignore_errors=True)
    for folder, _, files in os.walk(src):
        for name in files:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, src)
            if rel in excluded:
                continue
            out = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)


def newest(paths):
    return max([os.path.getmtime(p) for p in paths] + [0])


def skip_entry(name):
    return (name.endswith('/') or name == 'META-INF/MANIFEST.MF' or name.endswith('module-info.class')
            or name.startswith('META-INF/versions/'))


def merge_jar(data, out):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if not skip_entry(entry):
                jar.extract(entry, out)


def unpack_aars():
    aars = sorted(glob.glob(os.path.join(T, 'aars/all/*.aar')))
    main = {os.path.basename(p) for p in glob.glob(os.path.join(T, 'aars/main/*.aar'))}
    stamp = os.path.join(T, 'aar/.stamp')
    libs = []
    fresh = os.path.exists(stamp) and os.path.getmtime(stamp) >= newest(aars)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        unpacked = os.path.join(T, 'aar', name)
        if not fresh:
            shutil.rmtree(unpacked, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(unpacked)
                out = os.path.join(T, 'classes' if name + '.aar' in main else 'test-classes')
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        merge_jar(z.read(entry), out)
        if name + '.aar' in main:
            libs.append(unpacked)
    if not fresh:
        open(stamp, 'w').close()
    return libs


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def rewrite_res(libs):
    """Copies each library's res into target/aar-res, in a form aapt v1 reads."""
    out_root = os.path.join(T, 'aar-res')
    shutil.rmtree(out_root, ignore_errors=True)
    macros = {}
    for lib in libs:
        for values in glob.glob(os.path.join(lib, 'res/values*/*.xml')):
            for name, value in MACRO.findall(open(values, encoding='utf-8').read()):
                macros[name] = value.strip()
    dirs = []
    for lib in libs:
        res = os.path.join(lib, 'res')
        if not os.path.isdir(res):
            continue
        out_res = os.path.join(out_root, os.path.basename(lib), 'res')
        for folder in sorted(os.listdir(res)):
            if re.search(r'-v(\d+)', folder) and int(re.search(r'-v(\d+)', folder).group(1)) >= 30:
                continue
            for path in glob.glob(os.path.join(res, folder, '*')):
                target = os.path.join(out_res, folder, os.path.basename(path))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                if not path.endswith('.xml'):
                    shutil.copy(path, target)
                    continue
                text = open(path, encoding='utf-8').read()
                text = MACRO.sub('', text)
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
                text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                              r'<item name="\1" type="dimen">\2</item>', text)
                if folder.startswith('values'):
                    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
                    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                if folder.startswith('layout'):
                    text = re.sub(r'"@id/', '"@+id/', text)
                open(target, 'w', encoding='utf-8').write(text)
        if os.path.isdir(out_res):
            dirs.append(out_res)
    return dirs


def run_aapt(lib_res):
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(T, 'r-txt')
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for res in lib_res:
        cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', gen, '-F', os.path.join(T, 'resources.ap_'),
            '--extra-packages', ':'.join(EXTRA_PACKAGES), '--output-text-symbols', symbols]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    return os.path.join(symbols, 'R.txt')


def parse_r_txt(path):
    values = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            values[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return values


def library_r_classes(libs, app_r_txt):
    """Each library's R, valued from the app's R.txt (fields that the app lacks are 0)."""
    digest = hashlib.sha1(open(app_r_txt, 'rb').read()).hexdigest()
    stamp = os.path.join(T, 'lib-r/.stamp')
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.isdir(os.path.join(T, 'classes')):
        return
    app = parse_r_txt(app_r_txt)
    src = os.path.join(T, 'lib-r/src')
    shutil.rmtree(os.path.join(T, 'lib-r'), ignore_errors=True)
    done = set(EXTRA_PACKAGES + [APP_PACKAGE])
    files = []
    for lib in libs:
        r_txt, manifest = os.path.join(lib, 'R.txt'), os.path.join(lib, 'AndroidManifest.xml')
        if not (os.path.exists(r_txt) and os.path.exists(manifest)):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if package in done or os.path.getsize(r_txt) == 0:
            continue
        done.add(package)
        types = {}
        for (rtype, name), (jtype, _) in parse_r_txt(r_txt).items():
            value = app.get((rtype, name), (jtype, '{ }' if jtype == 'int[]' else '0'))[1]
            types.setdefault(rtype, []).append('    public static %s %s = %s;' % (jtype, name, value))
        body = ''.join('  public static final class %s {\n%s\n  }\n' % (t, '\n'.join(sorted(f))) for t, f in sorted(types.items()))
        path = os.path.join(src, package.replace('.', '/'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))
        files.append(path)
    if files:
        listing = os.path.join(T, 'lib-r/files.txt')
        open(listing, 'w').write('\n'.join(files))
        os.makedirs(os.path.join(T, 'classes'), exist_ok=True)
        subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', os.path.join(T, 'classes'), '@' + listing], check=True)
    open(stamp, 'w').write(digest)


def test_config():
    folder = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'test_config.properties'), 'w').write(
        'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' % (
            os.path.join(T, 'resources.ap_'), os.path.join(ROOT, 'src/main/AndroidManifest.xml'), APP_PACKAGE))


def main():
    global T
    T = os.path.abspath(sys.argv[1])
    excluded = set(' '.join(sys.argv[2:]).split())
    mirror_sources(excluded)
    libs = unpack_aars()
    r_txt = run_aapt(rewrite_res(libs))
    library_r_classes(libs, r_txt)
    test_config()


if __name__ == '__main__':
    main()
