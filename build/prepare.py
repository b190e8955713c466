#!/usr/bin/env python3
"""Readies what Maven can't do alone, before build/app compiles; run from the repo root.

1. npm ci: Capacitor's Android sources and its plugins (package-lock.json pins them).
2. AARs: Maven finds no jar for AAR-only artifacts; each one that is missing as a jar is fetched as an
   AAR and its classes.jar is put where Maven looks for the jar.
3. Resources: aapt2 compiles every AAR's res/, Capacitor's and src/main/res, then links them with the
   ids that the first commit's id-holder classes give (--stable-ids); R classes are written per package.
4. Sources: the files that build/sources.txt lists, Capacitor's and stubs/ are copied to one tree.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
from pathlib import Path

ROOT = Path.cwd()
GEN = ROOT / 'build/prepare/target/gen'
CACHE = Path.home() / '.cache/shop-build'
M2 = Path(os.environ.get('M2_REPO', Path.home() / '.m2/repository'))
APP_POM = ROOT / 'build/app/pom.xml'
MERGED = GEN / 'aar-classes.jar'
SRC = ROOT / 'src/main/java'
APP_PACKAGE = 'com.talsarex.main'
# Packages that the code imports R from; each gets the whole table.
# No top-level `fonts` package: Robolectric's native graphics finds the system fonts as `fonts/` on the class path.
R_PACKAGES = ['resources', 'app.core', 'app.resources', 'app.resources2', 'app.resources4', 'app.resources6',
              'app.resources7', 'app.seldaro', 'app.fonts', 'app.inbox', 'app.instore', 'skincare', 'core',
              'res', 'scannerres', 'com.talsarex.seldaro', 'com.getcapacitor.android']
# Type bytes of the first commit's id holders (0x7fTTEEEE).
TYPES = {0x01: 'anim', 0x02: 'animator', 0x04: 'bool', 0x05: 'color', 0x06: 'dimen', 0x07: 'drawable', 0x08: 'font',
         0x09: 'id', 0x0a: 'integer', 0x11: 'plurals', 0x12: 'raw', 0x13: 'string', 0x16: 'xml'}
ANDROID_ALL_RES = 'org.robolectric:android-all:14-robolectric-10818077'


def log(msg):
    print('[prepare] ' + msg, flush=True)


def run(cmd, **kw):
    return subprocess.run(cmd, text=True, capture_output=True, **kw)


def mvn(args, pom):
    return run(['mvn', '-B', '-f', str(pom)] + args)


def npm_install():
    marker = ROOT / 'node_modules/.package-lock.json'
    if not marker.is_file() or (ROOT / 'package-lock.json').stat().st_mtime > marker.stat().st_mtime:
        log('npm ci')
        r = run(['npm', 'ci', '--ignore-scripts', '--legacy-peer-deps', '--no-audit', '--no-fund'], cwd=ROOT)
        if r.returncode:
            sys.exit(r.stdout + r.stderr)


def repo_path(g, a, v, ext):
    return M2 / g.replace('.', '/') / a / v / f'{a}-{v}.{ext}'


def fetch_pom(coords, path):
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v, t in coords)
    path.write_text('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>fetch</artifactId>'
                    f'<version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    return mvn(['dependency:resolve'], path)


def install_as_jar(g, a, v):
    """Puts an AAR's classes.jar (or an empty jar, for a metadata-only artifact) where Maven looks for the jar."""
    jar, aar = repo_path(g, a, v, 'jar'), repo_path(g, a, v, 'aar')
    jar.parent.mkdir(parents=True, exist_ok=True)
    if aar.exists():
        with zipfile.ZipFile(aar) as z:
            jar.write_bytes(z.read('classes.jar') if 'classes.jar' in z.namelist() else b'')
    if not aar.exists() or jar.stat().st_size == 0:
        with zipfile.ZipFile(jar, 'w'):
            pass
    remote = jar.parent / '_remote.repositories'
    lines = remote.read_text().splitlines() if remote.exists() else []
    if f'{jar.name}>=' not in lines:
        remote.write_text('\n'.join(lines + [f'{jar.name}>=']) + '\n')
    for f in jar.parent.glob(jar.name + '.lastUpdated'):
        f.unlink()


def resolve_classpath():
    """The app's test class path; AARs missing as jars are fetched and installed as jars first."""
    out = GEN / 'classpath.txt'
    if not MERGED.exists():
        with zipfile.ZipFile(MERGED, 'w'):
            pass
    for _ in range(12):
        r = mvn(['dependency:build-classpath', '-Dmdep.outputFile=' + str(out)], APP_POM)
        if r.returncode == 0:
            return [Path(p) for p in out.read_text().strip().split(os.pathsep) if p]
        missing = set(re.findall(r'([\w.\-]+):([\w.\-]+):jar:([\w.\-]+)', r.stdout))
        missing = {m for m in missing if not repo_path(*m, 'jar').exists()}
        if not missing:
            sys.exit(r.stdout[-6000:])
        log(f'fetching {len(missing)} AARs')
        fetch_pom([(g, a, v, 'aar') for g, a, v in sorted(missing)], GEN / 'fetch-pom.xml')
        for m in missing:
            install_as_jar(*m)
    sys.exit('class path does not resolve')


def merge_aar_classes(classpath):
    """Maven puts an .aar itself on the class path, which no compiler reads: every AAR's classes go into one
    jar that build/app names with system scope."""
    aars = [p for p in classpath if p.suffix == '.aar' or p.with_suffix('.aar').exists()]
    key = hashlib.sha1('\n'.join(map(str, aars)).encode()).hexdigest()
    stamp = GEN / 'aar-classes.key'
    if stamp.exists() and stamp.read_text() == key:
        return
    seen = set()
    tmp = MERGED.with_suffix('.tmp')
    with zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as out:
        for aar in aars:
            with zipfile.ZipFile(aar.with_suffix('.aar')) as z:
                inner = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
                for n in inner:
                    with zipfile.ZipFile(z.open(n)) as j:
                        for e in j.infolist():
                            if e.filename not in seen and not e.is_dir() and not e.filename.startswith('META-INF/MANIFEST'):
                                seen.add(e.filename)
                                out.writestr(e, j.read(e))
    tmp.replace(MERGED)
    stamp.write_text(key)


def framework_apk():
    g, a, v = ANDROID_ALL_RES.split(':')
    jar = repo_path(g, a, v, 'jar')
    if not jar.exists():
        fetch_pom([(g, a, v, 'jar')], GEN / 'fetch-pom.xml')
    apk = CACHE / f'android-{v}.apk'
    if not apk.exists():
        with zipfile.ZipFile(jar) as src, zipfile.ZipFile(apk, 'w') as dst:
            for name in ('resources.arsc', 'AndroidManifest.xml'):
                dst.writestr(name, src.read(name))
    return apk


def inline_macros(res):
    """aapt2 2.19 does not know <macro>: put each macro's value where it is referenced."""
    macros, files = {}, list(res.rglob('*.xml'))
    pat = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
    for f in files:
        text = f.read_text(encoding='utf-8')
        if '<macro' in text:
            macros.update(pat.findall(text))
            f.write_text(pat.sub('', text), encoding='utf-8')
    if macros:
        ref = re.compile(r'@macro/([\w.]+)')
        for f in files:
            text = f.read_text(encoding='utf-8')
            if '@macro/' in text:
                f.write_text(ref.sub(lambda m: macros[m.group(1)].strip(), text), encoding='utf-8')


def compile_res(name, res_dir):
    out = CACHE / 'flat' / (name + '.zip')
    out.parent.mkdir(parents=True, exist_ok=True)
    r = run(['aapt2', 'compile', '--dir', str(res_dir), '-o', str(out)])
    if r.returncode:
        sys.exit(f'aapt2 compile {name}:\n{r.stdout}{r.stderr}')
    return out


def library_resources(classpath):
    """(package, R.txt names, compiled res) of every AAR on the class path, cached by the AAR's name."""
    libs = []
    for jar in classpath:
        aar = jar.with_suffix('.aar')
        if not aar.exists():
            continue
        key = aar.stem
        unpacked = CACHE / 'aar' / key
        if not (unpacked / '.done').exists():
            shutil.rmtree(unpacked, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                for n in z.namelist():
                    if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml'):
                        z.extract(n, unpacked)
            if (unpacked / 'res').is_dir():
                inline_macros(unpacked / 'res')
                compile_res(key, unpacked / 'res')
            (unpacked / '.done').touch()
        manifest = (unpacked / 'AndroidManifest.xml').read_text(encoding='utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        names = read_symbols(unpacked / 'R.txt') if (unpacked / 'R.txt').exists() else {}
        flat = CACHE / 'flat' / (key + '.zip')
        libs.append((package, names, flat if (unpacked / 'res').is_dir() else None))
    return libs


def merge_assets(classpath):
    """src/main/assets and every AAR's assets/ in one folder, as the APK holds them (the app's own files win)."""
    shutil.rmtree(GEN / 'assets', ignore_errors=True)
    for jar in classpath:
        if jar.with_suffix('.aar').exists():
            with zipfile.ZipFile(jar.with_suffix('.aar')) as z:
                z.extractall(GEN, [n for n in z.namelist() if n.startswith('assets/') and not n.endswith('/')])
    shutil.copytree(ROOT / 'src/main/assets', GEN / 'assets', dirs_exist_ok=True)


def read_symbols(path):
    """R.txt lines: 'int type name 0x..' and 'int[] styleable name { .. }' -> {(type, name): (kind, value)}."""
    table = {}
    for line in path.read_text().splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def stable_ids():
    """type/name -> id from the first commit's id-holder classes (all copies agree)."""
    field = re.compile(r'public\s+static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(\d{10})\s*;')
    ids = {}
    for f in SRC.rglob('*.java'):
        text = f.read_text(encoding='utf-8', errors='replace')
        for name, value in field.findall(text):
            v = int(value)
            if v >> 24 == 0x7f and (v >> 16) & 0xff in TYPES:
                ids[f'{TYPES[(v >> 16) & 0xff]}/{name}'] = v
    out = GEN / 'stable-ids.txt'
    out.write_text(''.join(f'{APP_PACKAGE}:{k} = 0x{v:08x}\n' for k, v in sorted(ids.items())))
    return out


def link(libs):
    inputs = [flat for _, _, flat in libs if flat]
    capacitor = ROOT / 'node_modules/@capacitor/android/capacitor/src/main/res'
    inputs.append(compile_res('capacitor', capacitor))
    app_flat = GEN / 'app-res.zip'
    r = run(['aapt2', 'compile', '--dir', str(ROOT / 'src/main/res'), '-o', str(app_flat)])
    if r.returncode:
        sys.exit('aapt2 compile src/main/res:\n' + r.stdout + r.stderr)
    inputs.append(app_flat)
    cmd = ['aapt2', 'link', '-o', str(GEN / 'resources.ap_'), '-I', str(framework_apk()),
           '--manifest', str(ROOT / 'src/main/AndroidManifest.xml'), '--auto-add-overlay', '--no-version-vectors',
           '--stable-ids', str(stable_ids()), '--custom-package', 'resources',
           '--output-text-symbols', str(GEN / 'R.txt'), '--min-sdk-version', '24', '--target-sdk-version', '34',
           '--warn-manifest-validation']  # this aapt2 (2.19) predates the manifest's <queries>
    cmd += ['-A', str(GEN / 'assets')]
    for flat in inputs:
        cmd += ['-R', str(flat)]
    r = run(cmd)
    if r.returncode:
        sys.exit('aapt2 link:\n' + r.stdout[-8000:] + r.stderr[-8000:])
    return read_symbols(GEN / 'R.txt')


def write_r(package, table, names=None):
    by_type = {}
    for (rtype, name), (kind, value) in sorted(table.items()):
        if names is None or (rtype, name) in names:
            by_type.setdefault(rtype, []).append((kind, name, value))
    out = GEN / 'r' / package.replace('.', '/') / 'R.java'
    out.parent.mkdir(parents=True, exist_ok=True)
    lines = [f'package {package};', '', '/** Generated by build/prepare.py from the linked resource table. */',
             'public final class R {']
    for rtype, fields in by_type.items():
        lines.append(f'  public static final class {rtype} {{')
        for kind, name, value in fields:
            lines.append(f'    public static final {kind} {name} = {value};')
        lines.append('  }')
    lines.append('}')
    out.write_text('\n'.join(lines) + '\n')


def copy_sources():
    dst = GEN / 'src'
    shutil.rmtree(dst, ignore_errors=True)
    count = 0
    for line in Path(os.environ.get('SOURCES', ROOT / 'build/sources.txt')).read_text().splitlines():
        entry = line.split('#', 1)[0].strip()
        if not entry:
            continue
        for f in sorted(SRC.glob(entry)):
            for one in ([f] if f.is_file() else sorted(p for p in f.rglob('*') if p.is_file())):
                target = dst / one.relative_to(SRC)
                target.parent.mkdir(parents=True, exist_ok=True)
                shutil.copy2(one, target)
                count += 1
    extra = [ROOT / 'node_modules/@capacitor/android/capacitor/src/main/java']
    extra += sorted((ROOT / 'node_modules').glob('*/android/src/main/java'))
    extra += sorted((ROOT / 'node_modules').glob('@*/*/android/src/main/java'))
    extra += [ROOT / 'stubs']
    for base in extra:
        if base.is_dir():
            shutil.copytree(base, dst, dirs_exist_ok=True, ignore=shutil.ignore_patterns('*.md'))
    log(f'{count} files of src/main/java in the build')


def main():
    GEN.mkdir(parents=True, exist_ok=True)
    CACHE.mkdir(parents=True, exist_ok=True)
    npm_install()
    classpath = resolve_classpath()
    merge_aar_classes(classpath)
    libs = library_resources(classpath)
    merge_assets(classpath)
    table = link(libs)
    shutil.rmtree(GEN / 'r', ignore_errors=True)
    merged = {}
    for package, names, _ in libs:
        merged.setdefault(package, {}).update(names)
    for package, names in merged.items():
        if names:
            write_r(package, table, names)
    for package in R_PACKAGES:
        write_r(package, table)
    props = GEN / 'test-resources/com/android/tools/test_config.properties'
    props.parent.mkdir(parents=True, exist_ok=True)
    props.write_text(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                     f'android_merged_assets={GEN}/assets\n'
                     f'android_resource_apk={GEN}/resources.ap_\n'
                     'android_custom_package=resources\n')
    copy_sources()


if __name__ == '__main__':
    main()
