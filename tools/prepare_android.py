#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: puts the AARs' classes on the class path,
links the app's resources with theirs through Debian's aapt, writes the R classes and the
config Robolectric reads. Everything it writes goes under target/."""
import glob, os, re, shutil, subprocess, sys, zipfile

T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_classes(aar, out):
    """Extracts classes.jar and libs/*.jar of an AAR into out, merging META-INF/services and keeping
    the Kotlin module files that top-level functions are found by."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar_path = os.path.join(T, "tmp.jar")
                with open(jar_path, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar_path) as j:
                    for entry in j.namelist():
                        if entry.endswith("/") or entry.startswith("META-INF/") and not (
                                entry.startswith("META-INF/services/") or entry.endswith(".kotlin_module")):
                            continue
                        dest = os.path.join(out, entry)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        mode = "ab" if entry.startswith("META-INF/services/") and os.path.exists(dest) else "wb"
                        with open(dest, mode) as f:
                            f.write(j.read(entry))


def rewrite_res(src, dst):
    """Copies a library's res/, rewritten into what aapt1 with API 29's framework accepts."""
    macros = {}
    for path in glob.glob(os.path.join(src, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[name] = value.strip()
    for root, _, files in os.walk(src):
        folder = os.path.basename(root)
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 30:
            continue
        for fn in files:
            s, d = os.path.join(root, fn), os.path.join(dst, os.path.relpath(root, src), fn)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not fn.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            for _ in range(3):
                text = re.sub(r'@macro/([\w.]+)', lambda x: macros[x.group(1)], text)
            text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', text)
            text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'"@id/', '"@+id/', text)
            text = re.sub(r'<dimen name="([^"]+)">(\d+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            if 'name="android:lStar"' in text:
                text = text.replace('name="android:lStar"', 'name="android_lStar"')
                text = text.replace("<declare-styleable", '<attr name="android_lStar" format="float"/><declare-styleable', 1)
            open(d, "w", encoding="utf-8").write(text)


def read_symbols(path):
    """R.txt lines: type kind name value."""
    out = []
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out.append(parts)
    return out


def write_r(package, symbols, table):
    by_type = {}
    for kind, typ, name, _ in symbols:
        value = table.get((typ, name), ("int[]", "{ }") if kind == "int[]" else ("int", "0"))[1]
        by_type.setdefault(typ, {})[name] = (kind, value)
    lines = ["package %s;" % package, "public final class R {"]
    for typ in sorted(by_type):
        lines.append("  public static final class %s {" % typ)
        for name, (kind, value) in sorted(by_type[typ].items()):
            lines.append("    public static final %s %s = %s;" % (kind, name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(T, "generated-sources", "r", *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    libs = []
    for folder, classes in (("aars", "classes"), ("aars-test", "test-classes")):
        for aar in sorted(glob.glob(os.path.join(T, folder, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            unpack_classes(aar, os.path.join(T, classes))
            if folder != "aars":
                continue
            out = os.path.join(T, "aar", name)
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out, [n for n in z.namelist() if n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml")])
            package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()).group(1)
            res = None
            if os.path.isdir(os.path.join(out, "res")):
                res = os.path.join(out, "res2")
                rewrite_res(os.path.join(out, "res"), res)
            libs.append((package, res, os.path.join(out, "R.txt")))
    sym_dir = os.path.join(T, "symbols")
    os.makedirs(sym_dir, exist_ok=True)
    os.makedirs(os.path.join(T, "aapt-r"), exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", "src/main/AndroidManifest.xml",
           "-I", FRAMEWORK, "-S", "src/main/res"]
    for _, res, _ in libs:
        if res:
            cmd += ["-S", res]
    cmd += ["-A", "src/main/assets", "-F", os.path.join(T, "resources.ap_"), "--output-text-symbols", sym_dir,
            "-J", os.path.join(T, "aapt-r")]
    subprocess.run(cmd, check=True)
    symbols = read_symbols(os.path.join(sym_dir, "R.txt"))
    table = {(typ, name): (kind, value) for kind, typ, name, value in symbols}
    write_r("com.valdalin.machine", symbols, table)
    packages = {}
    for package, _, rtxt in libs:
        if os.path.exists(rtxt) and package != "com.valdalin.machine":
            packages.setdefault(package, []).extend(read_symbols(rtxt))
    for package, package_symbols in packages.items():
        write_r(package, package_symbols, table)
    config = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(T, "resources.ap_")))
        f.write("android_custom_package=com.valdalin.machine\n")


if __name__ == "__main__":
    sys.exit(main())
