#!/usr/bin/env python3
"""Android resource build for Maven: unpacks the AARs that copy-dependencies left in target/aar,
pins the ids of the decompiler's R$ files through a generated public.xml, runs Debian's aapt to
make the R classes and the resource APK, and writes the test_config.properties Robolectric reads."""
import glob, os, re, subprocess, sys, zipfile, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
RES = os.path.join(ROOT, 'src/main/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# every package whose R the code imports, besides the manifest's own
R_PACKAGES = ['com.tordania.pdfview.document', 'com.tordania.pdfview.picture', 'com.tordania.pdfview.reader',
              'com.tordania.pdfview.share', 'com.tordania.pdfview.tool', 'com.tordania.pdfview.user',
              'com.tordania.pdfview.wifi', 'com.zalderio.zxing', 'com.pelveno.editor',
              'com.pdfreader.pdfviewer.pdfeditor.document', 'tensorflow.moffice.wps.com.tfagent']


def unpack_aars():
    """Classes of each AAR into target/classes (test-only ones into test-classes); res dirs and
    manifest packages returned for aapt."""
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aar', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar-x', name)
        stamp = os.path.join(out, '.done')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            open(stamp, 'w').close()
        jar = os.path.join(out, 'classes.jar')
        dest = os.path.join(T, 'test-classes' if name.startswith('androidx.test') else 'classes')
        done = os.path.join(dest, '.aar-' + name)
        if os.path.exists(jar) and (not os.path.exists(done) or os.path.getmtime(done) < os.path.getmtime(stamp)):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest, [n for n in z.namelist() if not n.startswith('META-INF/')])
            open(done, 'w').close()
        if name.startswith('androidx.test'):
            continue
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        m = os.path.join(out, 'AndroidManifest.xml')
        if os.path.exists(m):
            packages.append(ET.parse(m).getroot().get('package'))
    return res_dirs, packages


def pinned_ids():
    """(type, name) -> id from every R$<type>.java copy of the first commit."""
    ids = {}
    for f in glob.glob(os.path.join(ROOT, 'src/main/java/**/R$*.java'), recursive=True):
        typ = re.search(r'R\$(\w+)\.java$', f).group(1)
        for name, value in re.findall(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(f).read()):
            ids[(typ, name)] = int(value, 0)
    return ids


def defined(res_dirs):
    """(type, name) of every resource that the resource folders define."""
    found = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            typ = folder.split('-')[0]
            path = os.path.join(res, folder)
            for f in os.listdir(path):
                if typ != 'values':
                    found.add((typ, f.split('.')[0]))
                    continue
                try:
                    root = ET.parse(os.path.join(path, f)).getroot()
                except ET.ParseError:
                    continue
                for e in root:
                    t = e.tag
                    if t == 'item':
                        t = e.get('type')
                    elif t.endswith('-array'):
                        t = 'array'
                    if t and e.get('name'):
                        found.add((t, e.get('name')))
    return found


def write_public(ids, res_dirs):
    have = defined(res_dirs)
    out = os.path.join(T, 'generated-res', 'values')
    os.makedirs(out, exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for (typ, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
        if typ == 'id':
            lines.append('  <item type="id" name="%s"/>' % name)
        elif (typ, name) not in have:
            continue
        lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (typ, name, value))
    lines.append('</resources>')
    text = '\n'.join(lines) + '\n'
    target = os.path.join(out, 'public.xml')
    if not os.path.exists(target) or open(target).read() != text:
        open(target, 'w').write(text)


def main():
    res_dirs, aar_packages = unpack_aars()
    own = [RES] if os.path.isdir(RES) else []
    write_public(pinned_ids(), own + res_dirs)
    gen = os.path.join(T, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    extra = sorted(set(R_PACKAGES + [p for p in aar_packages if p]))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
           '-S', os.path.join(T, 'generated-res')]
    for d in own + res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_'), '--extra-packages', ':'.join(extra)]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    cfg = os.path.join(T, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.tordania.pdfview\n'
                % (os.path.join(T, 'resources.ap_'), MANIFEST))


if __name__ == '__main__':
    main()
