#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. target/src-main: a tree of links to src/main/java less the files and folders in build/exclude.txt.
2. The AARs that copy-dependencies put in target/aars/{main,test}: classes.jar and libs/*.jar unzipped
   into target/classes (test ones into target/test-classes); res/ and R.txt kept.
3. Library res/ copies rewritten so that Debian's aapt (v1, API 29 framework) reads them.
4. aapt: R for com.pritazo.inspire and the resource table (target/resources.ap_) Robolectric reads.
5. R classes for the other packages the code imports and for the libraries, from the app's R.txt.
6. test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
FW = '/usr/share/android-framework-res/framework-res.apk'
APP_PKG = 'com.pritazo.inspire'
# R packages the code imports besides the app's own; they share the app's resources
EXTRA_R = ['app', 'app.emergency']


def read_exclusions():
    out = []
    for line in open(os.path.join(BASE, 'build', 'exclude.txt')):
        line = line.split('#', 1)[0].strip()
        if line:
            out.append(line.split()[0])
    return out


def link_tree():
    src = os.path.join(BASE, 'src', 'main', 'java')
    dst = os.path.join(T, 'src-main')
    excl = read_exclusions()
    files = set(p for p in excl if not p.endswith('/'))
    dirs = tuple(p for p in excl if p.endswith('/'))
    if os.path.exists(dst):
        shutil.rmtree(dst)
    n = 0
    for root, _, names in os.walk(src):
        for name in names:
            full = os.path.join(root, name)
            rel = os.path.relpath(full, src)
            if rel in files or rel.startswith(dirs) or not name.endswith(('.java', '.kt')):
                continue
            to = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(to), exist_ok=True)
            os.symlink(full, to)
            n += 1
    print('prepare: %d source files in the build, %d exclusion lines' % (n, len(excl)))
    try:
        first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=BASE, capture_output=True,
                               text=True, check=True).stdout.split()[-1]
        listed = subprocess.run(['git', 'ls-tree', '-r', '--name-only', first, 'src/main/java'], cwd=BASE,
                                capture_output=True, text=True, check=True).stdout.split('\n')
        old = [p[len('src/main/java/'):] for p in listed if p.endswith(('.java', '.kt'))]
        # A file renamed or moved since then counts under its present path.
        diff = subprocess.run(['git', 'diff', '-M30%', '--name-status', first, '--', 'src/main/java'], cwd=BASE,
                              capture_output=True, text=True, check=True).stdout.split('\n')
        moved = {f[1][len('src/main/java/'):]: f[2][len('src/main/java/'):]
                 for f in (line.split('\t') for line in diff) if len(f) == 3 and f[0].startswith('R')}
        built = sum(1 for p in old if os.path.lexists(os.path.join(dst, moved.get(p, p))))
        print('prepare: %d of the first commit\'s %d source files are compiled' % (built, len(old)))
    except (subprocess.CalledProcessError, IndexError):
        pass


def unpack_aars():
    res_dirs = []
    rtxts = []
    for kind, out in (('main', 'classes'), ('test', 'test-classes')):
        d = os.path.join(T, 'aars', kind)
        if not os.path.isdir(d):
            continue
        for aar in sorted(os.listdir(d)):
            if not aar.endswith('.aar'):
                continue
            name = aar[:-4]
            if kind == 'test' and os.path.exists(os.path.join(T, 'aars', 'main', aar)):
                continue
            path = os.path.join(d, aar)
            keep = os.path.join(T, 'aar-x', name)
            # the stamp lives with the unpacked classes, so a cleaned class folder is filled again
            stamp = os.path.join(T, out, '.aar-stamps', name)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(path):
                with zipfile.ZipFile(path) as z:
                    for entry in z.namelist():
                        if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')) \
                                or entry.startswith('res/') or entry in ('R.txt', 'AndroidManifest.xml'):
                            z.extract(entry, keep)
                jars = [os.path.join(keep, 'classes.jar')] if os.path.exists(os.path.join(keep, 'classes.jar')) else []
                libs = os.path.join(keep, 'libs')
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in os.listdir(libs)]
                for j in jars:
                    with zipfile.ZipFile(j) as z:
                        for entry in z.namelist():
                            if entry.startswith('META-INF/') and entry.endswith('MANIFEST.MF'):
                                continue
                            z.extract(entry, os.path.join(T, out))
                open(stamp, 'w').close()
            if kind == 'main':
                if os.path.isdir(os.path.join(keep, 'res')):
                    res_dirs.append((name, os.path.join(keep, 'res')))
                if os.path.exists(os.path.join(keep, 'R.txt')):
                    rtxts.append((name, keep))
    return res_dirs, rtxts


def fw_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101[0-9a-f]+ android:attr/(\w+)', out))


NEW_QUAL = re.compile(r'-v(\d+)$')


def rewrite_res(name, res, attrs):
    dst = os.path.join(T, 'lib-res', name)
    if os.path.exists(dst):
        shutil.rmtree(dst)
    macros = {}
    # first pass: macros
    for folder in os.listdir(res):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()

    def fix_android_attr(m):
        if m.group(2) not in attrs:
            return ''
        rest = re.sub(r'\s*format="[^"]*"', '', m.group(1) + m.group(3))
        return '<attr name="android:%s" %s/>' % (m.group(2), rest.strip())

    def drop_attr(m):
        return '' if m.group(1) not in attrs else m.group(0)

    for folder in os.listdir(res):
        m = NEW_QUAL.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(res, folder)):
            src = os.path.join(res, folder, f)
            to = os.path.join(dst, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(src, to)
                continue
            text = open(src, encoding='utf-8').read()
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'@macro/([\w.]+)', lambda mm: macros.get(mm.group(1), '@null'), text)
            if folder.startswith('values'):
                text = re.sub(r'<id ([^>]*?)/>', r'<item type="id" \1/>', text)
                text = re.sub(r'<attr ([^>]*?)name="android:(\w+)"([^>]*?)/>', fix_android_attr, text)
                text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                              lambda mm: mm.group(0) if mm.group(1) in attrs else '', text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            else:
                text = text.replace('="@id/', '="@+id/')
                text = re.sub(r'\sandroid:(\w+)="[^"]*"', drop_attr, text)
            open(to, 'w', encoding='utf-8').write(text)
    return dst


def run_aapt(lib_res):
    gen = os.path.join(T, 'generated-sources', 'r')
    if os.path.exists(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(BASE, 'src', 'main', 'res')]
    for d in lib_res:
        cmd += ['-S', d]
    cmd += ['-A', os.path.join(BASE, 'src', 'main', 'assets')] if os.path.isdir(os.path.join(BASE, 'src', 'main', 'assets')) else []
    cmd += ['-I', FW, '-J', gen, '-F', os.path.join(T, 'resources.ap_'), '--output-text-symbols', T]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit('prepare: aapt failed')
    return gen


def parse_rtxt(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { a, b }'."""
    out = []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out.append(parts)
    return out


def library_styleables(entries, app_ids):
    """A library's styleables with the app's attr ids, each array sorted by id (as the framework reads
    it) and each index pointing at its attr's place there; an attr the app lacks gets id 0."""
    arrays = {name: re.findall(r'0x[0-9a-fA-F]+|\b\d+\b', value)
              for jt, typ, name, value in entries if jt == 'int[]' and typ == 'styleable'}
    attrs = {name: [None] * len(ids) for name, ids in arrays.items()}
    for jt, typ, name, value in entries:
        if jt != 'int' or typ != 'styleable':
            continue
        owner = max((a for a in arrays if name.startswith(a + '_')), key=len, default=None)
        if owner is not None and 0 <= int(value, 0) < len(arrays[owner]):
            attrs[owner][int(value, 0)] = name[len(owner) + 1:]
    out = {}
    for name, ids in arrays.items():
        resolved = []
        for pos, lib_id in enumerate(ids):
            attr = attrs[name][pos]
            own = app_ids.get(('attr', attr)) if attr else None
            fw = int(lib_id, 0)
            resolved.append((fw if 0 < fw < 0x7f000000 else int(own[1], 0) if own else 0, attr or ''))
        resolved.sort()
        out[name] = '{ ' + ', '.join('0x%x' % i for i, _ in resolved) + ' }' if resolved else '{ }'
        for pos, (_, attr) in enumerate(resolved):
            if attr:
                out[name + '_' + attr] = str(pos)
    return out


def write_r(gen, pkg, entries, app_ids, library=False):
    styleables = library_styleables(entries, app_ids) if library else {}
    by_type = {}
    for jt, typ, name, value in entries:
        by_type.setdefault(typ, []).append((jt, name, value))
    lines = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(by_type):
        lines.append('  public static final class %s {' % typ)
        seen = set()
        for jt, name, value in by_type[typ]:
            if name in seen:
                continue
            seen.add(name)
            if typ == 'styleable' and name in styleables:
                lines.append('    public static final %s %s = %s;' % (jt, name, styleables[name]))
            elif jt == 'int[]':
                own = app_ids.get((typ, name))
                lines.append('    public static final int[] %s = %s;' % (name, own[1].strip() if own else value.strip()))
            else:
                own = app_ids.get((typ, name))
                lines.append('    public static final int %s = %s;' % (name, own[1].strip() if own else (value.strip() if typ == 'styleable' else '0')))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def manifest_package(path):
    text = open(path, encoding='utf-8').read()
    m = re.search(r'package="([^"]+)"', text)
    return m.group(1) if m else None


def library_rs(gen, rtxts):
    app_entries = parse_rtxt(os.path.join(T, 'R.txt'))
    app_ids = {(typ, name): (jt, value) for jt, typ, name, value in app_entries}
    for pkg in EXTRA_R:
        write_r(gen, pkg, app_entries, app_ids)
    done = set([APP_PKG] + EXTRA_R)
    for name, keep in rtxts:
        pkg = manifest_package(os.path.join(keep, 'AndroidManifest.xml'))
        if not pkg or pkg in done:
            continue
        done.add(pkg)
        entries = parse_rtxt(os.path.join(keep, 'R.txt'))
        if entries:
            write_r(gen, pkg, entries, app_ids, library=True)


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_custom_package=%s\n' % APP_PKG)


def main():
    link_tree()
    res_dirs, rtxts = unpack_aars()
    attrs = fw_attrs()
    lib_res = [rewrite_res(n, r, attrs) for n, r in res_dirs]
    gen = run_aapt(lib_res)
    library_rs(gen, rtxts)
    test_config()


if __name__ == '__main__':
    main()
