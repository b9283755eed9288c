#!/usr/bin/env python3
"""Unpacks the AAR dependencies and links the app's resources with aapt.

Maven runs this at generate-sources (exec-maven-plugin), after the dependency
plugin has copied every AAR dependency, transitive ones included, to target/aar:
- each AAR's classes.jar (and libs/*.jar) is unpacked into target/classes, so
  that javac, kotlinc and the tests see it;
- aapt links src/main/res with the AARs' res/ against Debian's framework-res.apk
  into target/resources.ap_, and writes R (final ids) for com.talmetec, for each
  AAR's package and for every other package whose R the sources import;
- Robolectric finds that APK through com/android/tools/test_config.properties.

The ids that src/main/res/values/public.xml pins put anim at type 0x01 and attr
at type 0x04. Debian's aapt (v1) aborts unless attr is the first type ("First
type is not attr!"), so it links a copy of res/ whose public.xml has the two
type ids swapped, and the swap is then undone in the APK (resources.arsc and
every compiled XML) and in the generated R classes.
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.talmetec"

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
exploded = os.path.join(target, "aar-exploded")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "aapt")
apk = os.path.join(target, "resources.ap_")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
assets = os.path.join(base, "src", "main", "assets")


SWAP = {0x01: 0x04, 0x04: 0x01}
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(res_id):
    if res_id >> 24 == 0x7f and (res_id >> 16) & 0xff in SWAP:
        return (res_id & 0xff00ffff) | (SWAP[(res_id >> 16) & 0xff] << 16)
    return res_id


def swap_u32(buf, pos):
    struct.pack_into("<I", buf, pos, swap_id(struct.unpack_from("<I", buf, pos)[0]))


def swap_value(buf, pos):
    """pos is the start of a Res_value (size, res0, dataType, data)."""
    if buf[pos + 3] in REF_TYPES:
        swap_u32(buf, pos + 4)


def swap_arsc(buf):
    _, table_header, table_size = struct.unpack_from("<HHI", buf, 0)
    pos = table_header
    while pos < table_size:
        ctype, cheader, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200:
            swap_package(buf, pos, cheader, csize)
        pos += csize


def swap_package(buf, start, header, size):
    type_strings = struct.unpack_from("<I", buf, start + 268)[0]
    swap_type_names(buf, start + type_strings)
    pos = start + header
    while pos < start + size:
        ctype, cheader, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype in (0x0201, 0x0202):
            buf[pos + 8] = SWAP.get(buf[pos + 8], buf[pos + 8])
        if ctype == 0x0201:
            count, entries = struct.unpack_from("<II", buf, pos + 12)
            for i in range(count):
                offset = struct.unpack_from("<I", buf, pos + cheader + 4 * i)[0]
                if offset == 0xffffffff:
                    continue
                entry = pos + entries + offset
                esize, eflags = struct.unpack_from("<HH", buf, entry)
                if eflags & 0x0001:
                    swap_u32(buf, entry + 8)
                    for m in range(struct.unpack_from("<I", buf, entry + 12)[0]):
                        swap_u32(buf, entry + esize + 12 * m)
                        swap_value(buf, entry + esize + 12 * m + 4)
                else:
                    swap_value(buf, entry + esize)
        pos += csize


def swap_type_names(buf, pool):
    """Types are named by index (id - 1) in the pool: swap the two names."""
    _, header, _, count, _, flags, strings = struct.unpack_from("<HHIIIII", buf, pool)
    offsets = struct.unpack_from("<%dI" % count, buf, pool + header)
    utf8 = flags & 0x100
    spans = []
    for type_id in SWAP:
        at = pool + strings + offsets[type_id - 1]
        if utf8:
            length = buf[at + 1]
            spans.append((at + 2, at + 2 + length))
        else:
            length = struct.unpack_from("<H", buf, at)[0]
            spans.append((at + 2, at + 2 + 2 * length))
    (a0, a1), (b0, b1) = spans
    if a1 - a0 != b1 - b0:
        raise SystemExit("type names differ in length: cannot swap")
    buf[a0:a1], buf[b0:b1] = bytes(buf[b0:b1]), bytes(buf[a0:a1])


def swap_xml(buf):
    _, header, size = struct.unpack_from("<HHI", buf, 0)
    pos = header
    while pos < size:
        ctype, cheader, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:
            for at in range(pos + cheader, pos + csize, 4):
                swap_u32(buf, at)
        elif ctype == 0x0102:
            ext = pos + cheader
            attr_start, attr_size, attr_count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(attr_count):
                swap_value(buf, ext + attr_start + attr_size * i + 12)
        elif ctype == 0x0104:
            swap_value(buf, pos + cheader + 4)
        pos += csize


def swap_apk(path):
    with zipfile.ZipFile(path) as z:
        entries = [(info, z.read(info)) for info in z.infolist()]
    with zipfile.ZipFile(path, "w") as z:
        for info, data in entries:
            buf = bytearray(data)
            if info.filename == "resources.arsc":
                swap_arsc(buf)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                swap_xml(buf)
            z.writestr(info, bytes(buf))


def swap_r(directory):
    pattern = re.compile(r"0x7f0([14])([0-9a-f]{4})")
    for path in glob.glob(os.path.join(directory, "**", "R.java"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        text = pattern.sub(lambda m: "0x7f0%s%s" % ("4" if m.group(1) == "1" else "1", m.group(2)), text)
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)


def stage_res(src, dest):
    """A copy of res/ whose public.xml has the attr and anim type ids swapped."""
    if os.path.exists(dest):
        shutil.rmtree(dest)
    shutil.copytree(src, dest)
    public = os.path.join(dest, "values", "public.xml")
    if os.path.exists(public):
        with open(public, encoding="utf-8") as f:
            text = f.read()
        text = re.sub(r'id="0x([0-9a-fA-F]{8})"', lambda m: 'id="0x%08x"' % swap_id(int(m.group(1), 16)), text)
        with open(public, "w", encoding="utf-8") as f:
            f.write(text)


ID_TAG = re.compile(r"<id\s+name=")
# a styleable's reference to a framework attr that repeats its format (aapt v1: "already defined")
FRAMEWORK_ATTR_FORMAT = re.compile(r'<attr format="[^"]*" name="(android:[^"]+)"')


def stage_aar_res(res, dest):
    """Newer AARs declare ids as <id name="X"/>, which aapt v1 rejects, and give framework attrs
    that a styleable names a format (<attr format="float" name="android:alpha"/>), which aapt v1
    takes for a second definition: such a res/ is linked from a copy where they read
    <item type="id" name="X"/> and <attr name="android:alpha"/>."""
    values = glob.glob(os.path.join(res, "values*", "*.xml"))
    if not any(ID_TAG.search(t) or FRAMEWORK_ATTR_FORMAT.search(t)
               for t in (open(v, encoding="utf-8").read() for v in values)):
        return res
    if os.path.exists(dest):
        shutil.rmtree(dest)
    shutil.copytree(res, dest)
    for v in glob.glob(os.path.join(dest, "values*", "*.xml")):
        with open(v, encoding="utf-8") as f:
            text = f.read()
        with open(v, "w", encoding="utf-8") as f:
            text = ID_TAG.sub('<item type="id" name=', text)
            f.write(FRAMEWORK_ATTR_FORMAT.sub(r'<attr name="\1"', text))
    return dest


def unpack_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if entry.endswith("/") or entry.upper() == "META-INF/MANIFEST.MF":
                continue
            z.extract(entry, dest)


res_dirs = []
packages = set()
for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
    out = os.path.join(exploded, os.path.basename(aar)[:-4])
    stamp = os.path.join(out, ".unpacked")
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(stamp, "w").close()
    for jar in [os.path.join(out, "classes.jar")] + sorted(glob.glob(os.path.join(out, "libs", "*.jar"))):
        if os.path.exists(jar):
            unpack_jar(jar, classes)
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(stage_aar_res(res, os.path.join(target, "aar-res", os.path.basename(out))))
    with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
        m = re.search(r'package="([^"]+)"', f.read())
        if m:
            packages.add(m.group(1))

# every package whose R the sources import (own modules and libraries)
r_import = re.compile(r"^import\s+([a-z][\w.]*)\.R(?:\.\w+)?\s*;", re.M)
for root in ("src/main/java", "stubs", "src/test/java"):
    for path in glob.glob(os.path.join(base, root, "**", "*.java"), recursive=True):
        with open(path, encoding="utf-8", errors="replace") as f:
            packages.update(r_import.findall(f.read()))
packages.discard(APP_PACKAGE)

staged = os.path.join(target, "res-staged")
stage_res(os.path.join(base, "src", "main", "res"), staged)
if os.path.exists(gen):
    shutil.rmtree(gen)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
       "-S", staged]
for res in res_dirs:
    cmd += ["-S", res]
if os.path.isdir(assets):
    cmd += ["-A", assets]
if packages:
    cmd += ["--extra-packages", ":".join(sorted(packages))]
result = subprocess.run(cmd, capture_output=True, text=True)
sys.stderr.write(result.stderr)
if result.returncode != 0:
    sys.exit(result.returncode)
swap_apk(apk)
swap_r(gen)

config = os.path.join(classes, "com", "android", "tools", "test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w") as f:
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_resource_apk=%s\n" % apk)
    f.write("android_merged_assets=%s\n" % assets)
    f.write("android_custom_package=%s\n" % APP_PACKAGE)
